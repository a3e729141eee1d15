/*
 * Maps search engine names to query URL prefixes. From the name stored under the
 * LAST_SEARCH_ENGINE preference, it picks both the URL prefix and an icon drawable, with Google as
 * the default for each.
 */
package unnamed;

import android.text.TextUtils;

import com.daldato.cloneapp.R;

import java.util.HashMap;

public abstract class SearchEngines {

    // search URL prefixes by engine name
    public static final HashMap searchUrls = new HashMap();

    static {
        searchUrls.put("Google", "https://www.google.com/search?q=");
        searchUrls.put("DuckDuckGo", "https://duckduckgo.com/?q=");
        searchUrls.put("Baidu", "");
        searchUrls.put("Bing", "https://www.bing.com/search?q=");
        searchUrls.put("", "https://search.yahoo.com/search?p=");
        searchUrls.put("Yandex", "https://www.yandex.com/search/?text=");
    }

    /**
     * Returns the Google prefix when no name is stored, when the name has no entry in the map, or
     * when its entry fails the isNotEmpty check. For example, a stored "Bing" gives the Bing
     * prefix ending in q=.
     */
    public static String getSearchUrl() {
        String searchEngineName =  Prefs.getString("LAST_SEARCH_ENGINE");
        if(searchEngineName == null) {
            return (String) searchUrls.get("Google");
        } else {
            searchEngineName = (String) searchUrls.get(searchEngineName);
            return StringUtils.isNotEmpty(searchEngineName) ? searchEngineName : (String) searchUrls.get("Google");
        }
    }

    /**
     * Names are compared with TextUtils.equals, so a missing name and an unknown one both get the
     * Google icon.
     */
    public static int getSearchIconRes() {
        String searchEngineName =  Prefs.getString("LAST_SEARCH_ENGINE");
        if(searchEngineName == null) {
            searchEngineName = "Google";
        }
        if(TextUtils.equals("Baidu", searchEngineName)) {
            return R.drawable.search_baidu;
        } else if(TextUtils.equals("DuckDuckGo", searchEngineName)) {
            return R.drawable.search_duck;
        } else if(TextUtils.equals("Bing", searchEngineName)) {
            return R.drawable.search_bing;
        } else if(TextUtils.equals("", searchEngineName)) {
            return R.drawable.search_yahoo;
        } else {
            return TextUtils.equals("Yandex", searchEngineName) ? R.drawable.search_yandex : R.drawable.search_google;
        }
    }

}
