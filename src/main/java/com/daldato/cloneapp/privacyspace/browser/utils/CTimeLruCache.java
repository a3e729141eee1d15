/*
 * Keeps each value with its put time in an access-ordered LinkedHashMap capped at maxSize, and get
 * drops an entry older than the limit and reports a miss. Every public method is synchronized on
 * the cache.
 */
package com.daldato.cloneapp.privacyspace.browser.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small least-recently-used cache; entries older than ten minutes count as absent.
 */
public class CTimeLruCache<K, V> {
    private static final long MAX_AGE = 10 * 60 * 1000L;
    private final LinkedHashMap<K, Object[]> map;

    public CTimeLruCache(final int maxSize) {
        // With access order (true), get and put move an entry to the end, so the eldest entry
        // evicted past maxSize is the least recently used one.
        map = new LinkedHashMap<K, Object[]>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Object[]> eldest) {
                return size() > maxSize;
            }
        };
    }

    @SuppressWarnings("unchecked")
    public synchronized V get(K key) {
        Object[] e = map.get(key);
        if (e == null) return null;
        if (System.currentTimeMillis() - (Long) e[1] > MAX_AGE) {
            map.remove(key);
            return null;
        }
        return (V) e[0];
    }

    public synchronized void put(K key, V value) {
        // Null keys and values are ignored, so a null from get means absent or expired.
        if (key != null && value != null) map.put(key, new Object[]{value, System.currentTimeMillis()});
    }

    public synchronized void remove(K key) {
        map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }
}
