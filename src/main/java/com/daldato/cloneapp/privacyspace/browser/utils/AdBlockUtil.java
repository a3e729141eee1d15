package com.daldato.cloneapp.privacyspace.browser.utils;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tells whether a request goes to an ad host: the host, or one of its parent domains, is in
 * blockedHosts. Each host's answer is cached. rulesLoaded tells that a host list was read; the
 * project ships none, so none is.
 */
public class AdBlockUtil {
    public boolean enabled = true;
    public boolean rulesLoaded;
    public final Set<String> blockedHosts = new HashSet<>();
    public final Map<String, Boolean> hostCache = new HashMap<>();
    public final HostFilter hostFilter = new HostFilter();

    /** First check of a host before blockedHosts is asked. */
    public final class HostFilter {
        public boolean mightContain(String host) {
            return blockedHosts.contains(host);
        }
    }

    public AdBlockUtil(Context context) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isAd(String url) {
        if (!enabled || url == null) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        Boolean cached = hostCache.get(host);
        if (cached != null) return cached;
        boolean blocked = false;
        for (String h = host; ; ) {
            if (blockedHosts.contains(h)) {
                blocked = true;
                break;
            }
            int dot = h.indexOf('.');
            if (dot == -1) break;
            h = h.substring(dot + 1);
        }
        hostCache.put(host, blocked);
        return blocked;
    }
}
