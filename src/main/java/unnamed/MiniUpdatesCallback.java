package unnamed;

import com.py.game.GameInstallCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's texts of the installed games in the current language (fn=mini_updates): each game's
 * name, share text and description are updated, then the page is refreshed.
 */
public final class MiniUpdatesCallback extends ResponseCallback {
    public final GameInstallCache cache;
    public final String language;
    public final Runnable refresh;

    public MiniUpdatesCallback(GameInstallCache cache, String language, Runnable refresh) {
        this.cache = cache;
        this.language = language;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object value) {
        JSONArray data = ((JSONObject) value).optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                cache.updateGame(item.optInt("id"), item.optString("nm", null), item.optString("sc", null),
                        item.optString("st", null), language);
            }
        }
        refresh.run();
    }

    @Override
    public void onFailure(Exception e) {
        refresh.run();
    }
}
