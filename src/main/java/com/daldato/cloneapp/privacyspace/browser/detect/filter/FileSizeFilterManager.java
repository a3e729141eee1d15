/*
 * Singleton map of limits keyed by string. UrlFilterManager.parseRules stores an entry's nonzero
 * "s" here under its host key, and getSizeLimit falls back to a default for unknown keys.
 */
package com.daldato.cloneapp.privacyspace.browser.detect.filter;

import java.util.HashMap;
import java.util.Map;

public class FileSizeFilterManager {

    static FileSizeFilterManager instance;
    Map<String, Long> sizeLimits = new HashMap<>();

    public static FileSizeFilterManager getInstance() {
        synchronized (FileSizeFilterManager.class) {
            if (instance == null) {
                instance = new FileSizeFilterManager();
            }
            return instance;
        }
    }

    public void setSizeLimit(String mimeType, long size) {
        sizeLimits.put(mimeType, size);
    }

    public long getSizeLimit(String mimeType) {
        Long limit = sizeLimits.get(mimeType);
        if (limit != null) return limit;
        // 1024 * 1024 * 4 = 4,194,304, computed in int without overflow.
        return 1024 * 1024 * 4;
    }
}
