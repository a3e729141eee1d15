package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the browser's hot-search list: the copy cached under HOT_SEARCH is handed to the callback
 * at once, and when it is missing or older than an hour the list is fetched again from the server
 * (AsyncCallbackHandler kind 2 parses it, re-caches it and calls the callback).
 */
public final class HotSearchLoader {
    public final TaggedHolder cache;

    public HotSearchLoader(Context context) {
        this.cache = new TaggedHolder(context);
    }

    public static HotSearchLoader from(Context context) {
        return new HotSearchLoader(context);
    }

    public void load(MediaListCallback callback) {
        CacheEntry entry = cache.loadCacheEntry("HOT_SEARCH");
        boolean refresh = true;
        if (entry != null) {
            // Same one-hour rule as the popular sites.
            refresh = entry.time + 3600000L <= System.currentTimeMillis();
            try {
                callback.onLoaded(parseList(new JSONArray(entry.data)));
            } catch (JSONException e) {
                e.printStackTrace();
                refresh = true;
            }
        }
        if (refresh) {
            AppConfig.INSTANCE.newRequest("https://api.example/Server?fn=hotSearch").enqueue(new AsyncCallbackHandler(this, callback, (byte) 2));
        }
    }

    /** Items without a title are skipped; "url" falls back to the title, "type" to 0 (a search). */
    public static ArrayList parseList(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null || o.optString("title", "").isEmpty()) {
                continue;
            }
            String title = o.optString("title");
            list.add(new SearchRecord(title, o.optString("url", title), o.optInt("type")));
        }
        return list;
    }
}
