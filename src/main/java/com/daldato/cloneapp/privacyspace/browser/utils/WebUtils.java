/*
 * Static helpers and a singleton instance work on url strings through android Uri and a url
 * pattern; relative links go to CM3u8Parser unless they are already absolute http or https.
 */
package com.daldato.cloneapp.privacyspace.browser.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.daldato.cloneapp.privacyspace.browser.detect.CM3u8Parser;

import java.util.regex.Pattern;

/**
 * Url helpers of the browser: host, address test, icons, relative links and file extensions.
 */
public class WebUtils {
    private static final WebUtils instance = new WebUtils();
    /**
     * The first branch takes an optional http(s) scheme, a dotted host ending in a label of two or
     * more letters, an optional port and a path; the second needs a scheme and takes localhost or
     * a host of digits and dots. The whole trimmed string must match.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^(https?://)?([\\w-]+\\.)+[a-zA-Z]{2,}(:\\d+)?(/\\S*)?$|^(https?://)(localhost|[\\d.]+)(:\\d+)?(/\\S*)?$");

    public static WebUtils getInstance() {
        return instance;
    }

    /** The host of a url, without a leading "www."; "" when it has none. */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (host == null) return "";
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    public static String getDisplayName(String url) {
        String host = getHost(url);
        return TextUtils.isEmpty(host) ? String.valueOf(url) : host;
    }

    public static String resolveUrl(String baseUrl, String link) {
        if (link != null && (link.startsWith("http://") || link.startsWith("https://"))) return link;
        return CM3u8Parser.resolveUrl(baseUrl, link);
    }

    /** Gives name the extension ext when it ends in another one (or none). */
    public static String fixExtension(String name, String ext) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ext)) return name;
        if (name.toLowerCase().endsWith("." + ext.toLowerCase())) return name;
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: "clip.ts" with "mp4" gives
        // "clip.mp4", and ".hidden" gives ".hidden.mp4".
        return (dot > 0 ? name.substring(0, dot) : name) + "." + ext;
    }

    public boolean isUrl(String s) {
        return s != null && URL_PATTERN.matcher(s.trim()).matches();
    }

    public String getFaviconUrl(String url) {
        Uri uri = Uri.parse(String.valueOf(url));
        return uri.getScheme() + "://" + uri.getAuthority() + "/favicon.ico";
    }

    public String getIconUrl(String url) {
        return getFaviconUrl(url);
    }
}
