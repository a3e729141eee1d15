package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.daldato.cloneapp.privacyspace.browser.db.LocalCacheDao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of sites the server recommends for the private browser's home page, kept in the local
 * cache. kind 17: the popular sites ("data": id, img, sort, url; cache key Popular_Sites), shown by
 * the owner fragment. kind 14: the recommended download sites ("ds": id, domain, ico, type, url;
 * cache key Recommend_Sites). delegate is the web view host an ad placement hands over.
 */
public final class RecommendSitesManager {
    public final byte kind;
    public ArrayList sites = new ArrayList();
    public BrowserHomeFragment owner;
    public LocalCacheDao cache;
    public Object delegate;

    public RecommendSitesManager(byte kind, boolean flag) {
        this.kind = kind;
    }

    public String cacheKey() {
        return kind == 17 ? "Popular_Sites" : "Recommend_Sites";
    }

    /** Reads the server's answer (or the cached / built-in copy) into sites. */
    public void parseSites(JSONObject json) {
        if (json == null) {
            return;
        }
        ArrayList list = new ArrayList();
        JSONArray array = json.optJSONArray(kind == 17 ? "data" : "ds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null || o.optString("url", "").isEmpty()) {
                    continue;
                }
                PopularSite site = new PopularSite();
                site.id = o.optInt("id");
                site.url = o.optString("url");
                site.img = o.optString(kind == 17 ? "img" : "ico", null);
                site.domain = o.optString("domain", null);
                site.sort = o.optInt(kind == 17 ? "sort" : "idx");
                site.type = o.optInt("type");
                list.add(site);
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return Integer.compare(((PopularSite) a).sort, ((PopularSite) b).sort);
            }
        });
        this.sites = list;
        final BrowserHomeFragment fragment = owner;
        if (fragment != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    fragment.populatePopularSites();
                }
            });
        }
    }

    /** A fresh answer from the server: it is cached, then shown. */
    public void onFetched(JSONObject json) {
        if (json == null || (json.has("status") && json.optInt("status") != 0) || !json.optString("err", "").isEmpty()) {
            return;
        }
        if (cache != null) {
            cache.put(cacheKey(), json.toString(), System.currentTimeMillis());
        }
        parseSites(json);
    }
}
