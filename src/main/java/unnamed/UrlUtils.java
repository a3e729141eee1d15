package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.daldato.cloneapp.privacyspace.browser.utils.WebUtils;

/**
 * Address helpers of the browser pages; the same rules as WebUtils.
 */
public final class UrlUtils {
    /** Hosts already seen by the browser's tab list. */
    public static final java.util.HashSet hostSet = new java.util.HashSet();


    /** The lower-case host of a request address, "" when it has none. */
    public static String extractDomain(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host.toLowerCase();
    }

    public static String extractHost(String url) {
        return WebUtils.getHost(url);
    }

    public static String getHost(String url) {
        return WebUtils.getHost(url);
    }

    public static String getDomain(String url) {
        return WebUtils.getHost(url);
    }

    public static String getDomainName(String url) {
        return WebUtils.getDisplayName(url);
    }

    public static String faviconUrl(String url) {
        return WebUtils.getInstance().getFaviconUrl(url);
    }

    public static String getFaviconUrl(String url) {
        return WebUtils.getInstance().getFaviconUrl(url);
    }

    public static String getIconUrl(String url) {
        return WebUtils.getInstance().getIconUrl(url);
    }

    public static boolean isUrl(String s) {
        return WebUtils.getInstance().isUrl(s);
    }

    public static boolean isInvalid(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An address without a scheme gets https://. */
    public static String formatUrl(String url) {
        if (url == null) return null;
        String u = url.trim();
        return u.contains("://") || u.startsWith("about:") || u.startsWith("file:") ? u : "https://" + u;
    }

    /** The text a typed address is listed under in the history: the address without its scheme. */
    public static String toSearchKey(String url) {
        if (url == null) return null;
        String u = url.trim();
        int i = u.indexOf("://");
        return i == -1 ? u : u.substring(i + 3);
    }

    /** ref resolved against base (an absolute ref stays as it is); ref itself when base is no URL. */
    public static String join(String base, String ref) {
        try {
            return new java.net.URL(new java.net.URL(base), ref).toString();
        } catch (Exception e) {
            return ref;
        }
    }
}
