/*
 * Handles the result of a game-center network request, and kind picks the branch: 0 for one
 * recommended game, any other value for the game-update list. Each success path first checks the
 * fragment's stopped flag, then requires a JSON status of 0. It then writes the chosen data to a
 * cache file in the app's files directory and records the time through
 * GameCenterFragment.writeTimestampFile. Parse and file errors in these steps are caught and
 * ignored.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameCacheCallback extends AbstractResultCallback {

    public final byte kind;
    public final GameCenterFragment fragment;
    public final Context context;
    public final long timestamp;

    public GameCacheCallback(GameCenterFragment fragment, Context context, long timestamp, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
        this.timestamp = timestamp;
    }

    private final void logError(Exception e) {
    }

    @Override
    public final void onFailure(Exception e) {
        // Only kind 0 reacts to failure, showing recommendations with null; failures for other
        // kinds do nothing.
        switch (this.kind) {
            case 0:
                GameCenterFragment.parseSampleJson();
                this.fragment.showRecommendations(null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            case 0: {
                JSONObject response = (JSONObject) object;
                GameCenterFragment gameCenterFragment = this.fragment;
                // Skips all work, including the cache write, once the fragment has stopped.
                if (gameCenterFragment.stopped) {
                    return;
                }
                DownloadInfo downloadInfo = null;
                try {
                    if (response.optInt("status") == 0) {
                        JSONArray data = response.optJSONArray("data");
                        if (data != null && data.length() > 0) {
                            JSONObject first = data.getJSONObject(0);
                            // Only the first element of data is used. It is mapped to DownloadInfo
                            // before the language is added, so the parsed object does not include
                            // the language.
                            downloadInfo = new JsonMapper().fromJson(DownloadInfo.class, first.toString());
                            try {
                                // Stores the current app language in the cached copy; if this
                                // fails, the error is ignored and the cache is still written.
                                first.put("", LanguageUtils.getAppLanguage(this.context));
                            } catch (Exception e) {
                            }
                            String json = first.toString();
                            try {
                                FileOutputStream stream = new FileOutputStream(new File(this.context.getFilesDir(), "game_recommend_cache.json"));
                                stream.write(json.getBytes());
                                stream.close();
                            } catch (Exception e) {
                            }
                            // The timestamp is written even if the cache write above failed, since
                            // that exception is swallowed.
                            GameCenterFragment.writeTimestampFile(this.context, "game_recommend_last_check", this.timestamp);
                        }
                    }
                } catch (Exception e) {
                }
                // downloadInfo stays null when status is not 0, data is missing or empty, or
                // mapping throws. In that case parseSampleJson runs and null is still passed on.
                if (downloadInfo == null) {
                    GameCenterFragment.parseSampleJson();
                }
                gameCenterFragment.showRecommendations(downloadInfo);
                return;
            }
            default: {
                JSONObject response = (JSONObject) object;
                GameCenterFragment gameCenterFragment = this.fragment;
                if (gameCenterFragment.stopped) {
                    return;
                }
                try {
                    if (response.optInt("status") == 0) {
                        JSONArray data = response.optJSONArray("data");
                        if (data != null && data.length() > 0) {
                            ArrayList games = GameCenterFragment.parseGameList(data);
                            games.size();
                            Fragment gameListFragment = gameCenterFragment.gameListFragment;
                            // The list fragment is updated only when it exists and is attached;
                            // the cache and timestamp are written either way.
                            if (gameListFragment != null && gameListFragment.isAdded()) {
                                gameCenterFragment.gameListFragment.indexById(games);
                            }
                            String json = data.toString();
                            try {
                                FileOutputStream stream = new FileOutputStream(new File(this.context.getFilesDir(), "game_update_cache.json"));
                                stream.write(json.getBytes());
                                stream.close();
                            } catch (Exception e) {
                            }
                            GameCenterFragment.writeTimestampFile(this.context, "game_update_last_check", this.timestamp);
                            return;
                        }
                        // A successful response with no games deletes any old cache file but still
                        // records the check time.
                        new File(this.context.getFilesDir(), "game_update_cache.json").delete();
                        GameCenterFragment.writeTimestampFile(this.context, "game_update_last_check", this.timestamp);
                        return;
                    }
                    // A non-zero status writes nothing, so the last-check time stays unchanged.
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }
}
