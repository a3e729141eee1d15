package com.daldato.cloneapp.privacyspace.browser.entity;

/**
 * A cached server answer, one row of LocalCache, with the time it was stored.
 */
public class LocalCache {
    public String cacheKey;
    public String data;
    public long time;
}
