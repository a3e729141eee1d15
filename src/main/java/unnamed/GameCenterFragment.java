/*
 * Shows a bottom-sheet game center built around a tabbed pager. It fills the sheet with
 * recommendations and update data, which are cached in app files for 30 minutes. It also follows
 * download progress and launches games. createDialog builds the views, checks the timestamp and
 * cache files, and enqueues network requests when the cache is stale or cannot be used; each
 * callback receives the time taken before its request. While started, the fragment puts its
 * download listener into the SharedState singleton, whose payload map holds DownloadJob entries
 * keyed by game id, and onDownloadProgress updates list cards and launches the game when a
 * download finishes. The stopped flag blocks updates after onStop, and pendingGame holds a
 * recommendation until onStart can deliver it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daldato.cloneapp.R;
import com.py.game.GameActivity;
import com.py.game.GameInstallCache;
import com.py.game.MyGamesFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GameCenterFragment extends BaseSheetDialogFragment {
    /**
     * Names of files in the app files directory: the timestamp files hold a decimal millisecond
     * count and the cache files hold JSON.
     */
    private static final String KEY_RECOMMEND_TIMESTAMP = "game_recommend_last_check";
    private static final String KEY_RECOMMEND_CACHE      = "game_recommend_cache.json";
    private static final String KEY_UPDATE_TIMESTAMP     = "game_update_last_check";
    private static final String KEY_UPDATE_CACHE         = "game_update_cache.json";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms; a stored check time closer than this to now lets cached data
     * be used instead of a request.
     */
    private static final long CACHE_TTL = 30 * 60 * 1000L; // 30 min

    //  Fields ───────────────────────────────────────────────────────────────────────────────────────────────
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MyGamesFragment gameListFragment;
    /**
     * Whether installed games existed when the dialog was built; it picks the download tab index,
     * 0 when true and 1 when false.
     */
    public boolean hasGames;
    /**
     * Recommendation that arrived before the list fragment was attached; onStart passes it to the
     * list and clears it.
     */
    public DownloadInfo pendingGame;
    /**
     * Runs delayed progress refreshes and the tab switch on the UI thread; onStop clears all of
     * its pending posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * autoSwitchTab does nothing until this is true.
     */
    public boolean ready = false;
    /**
     * Set in onStop and cleared in onStart; the progress, click and recommendation handlers return
     * early while it is true.
     */
    public boolean stopped = false;
    /**
     * Placed in SharedState.extra during onStart and removed in onStop, so download callbacks
     * reach this fragment only while it is started.
     */
    public final TaggedCallback downloadListener = new TaggedCallback(this, (byte) 9);

    //  Cache helpers ────────────────────────────────────────────────────────────────────────────────────────

    public static String readTextFile(Context c, String name) {
        File f = new File(c.getFilesDir(), name);
        // A missing or unreadable file yields null; lines are joined with their line breaks
        // dropped.
        if (!f.exists()) return null;
        try {
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {
                String line;
                while ((line = reader.readLine()) != null) sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static long readTimestampFile(Context c, String name) {
        File f = new File(c.getFilesDir(), name);
        // A missing, empty or unparseable file yields 0, so now minus it exceeds CACHE_TTL and
        // callers treat the cache as stale.
        if (!f.exists()) return 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {
            String line = reader.readLine();
            return (line != null && !line.isEmpty()) ? Long.parseLong(line) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void writeTimestampFile(Context c, String name, long value) {
        try (FileOutputStream fos = new FileOutputStream(new File(c.getFilesDir(), name))) {
            // Writes decimal text, the form readTimestampFile parses back; write failures are
            // ignored.
            fos.write(String.valueOf(value).getBytes());
        } catch (Exception ignored) {
        }
    }

    // Parses a bundled sample response; the result is discarded
    public static void parseSampleJson() {
        String sampleJson = "{\"data\":[{\"id\":14,\"nm\":\"Dinorunner\",\"ic\":" +
                "\"http://cdn.example/GAME/1645191085704100/1645218934698000/1645218934698000_0.jpg\"," +
                "\"tp\":2,\"pc\":0,\"sc\":\"\",\"st\":\"\"," +
                "\"url\":\"https://game.example/e1a3feee3fd2d69844bd5e9f146bb91a/game.gzp\"," +
                "\"md5\":\"e1a3feee3fd2d69844bd5e9f146bb91a\",\"sz\":357321,\"vc\":2,\"po\":1,\"so\":1}]," +
                "\"status\":0}";

        try {
            if (new JsonMapper().fromJson(RecommendedGamesResponse.class, sampleJson) != null) {
                throw new ClassCastException();
            }
        } catch (Exception e) {
        }
    }

    //  Helper: parse List<DownloadInfo> from JSONArray
    // ─────────────────────────────────────────────────────────────────────────────

    public static ArrayList parseGameList(JSONArray arr) throws JSONException {
        ArrayList list = new ArrayList();
        // Each element is re-serialized and mapped to a DownloadInfo; a non-object element makes
        // getJSONObject throw JSONException to the caller.
        for (int i = 0; i < arr.length(); i++) {
            DownloadInfo info = new JsonMapper().fromJson(DownloadInfo.class,
                    arr.getJSONObject(i).toString());
            list.add(info);
        }
        return list;
    }

    //  createDialog
    // ─────────────────────────────────────────────────────────────────────────────

    @Override
    public final Dialog createDialog() {
        BottomDialog dialog = new BottomDialog(requireContext(), theme);
        dialog.getWindow().setWindowAnimations(R.style.DialogBottomSheetSmooth);
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_py_game, null, false);
        FirebaseAnalyticsBridge.logFirebaseEvent("Game_Center");
        dialog.setContentView(root);

        // Without this container the rounded background and the posted sheet runnable are both
        // skipped.
        View sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) sheet.setBackgroundResource(R.drawable.bg_bottom_sheet_top_rounded);

        // 60 dp converted to pixels, e.g. 120 at density 2.0; the runnable is posted to the sheet,
        // so it runs on a later UI loop pass instead of during dialog creation.
        int px = (int) (60 * getContext().getResources().getDisplayMetrics().density);
        if (sheet != null) {
            sheet.post(new TaggedViewRunnable(this, sheet, px, (byte) 10));
        }

        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // An empty install cache means no installed games; this flag selects the adapter's tabs
        // and the download tab index.
        boolean hasInstalledGames = !GameInstallCache.getInstance(requireContext()).getGames().isEmpty();

        if (viewPager != null) {
            // hasGames is assigned only here, so it stays false when the layout has no pager.
            hasGames = hasInstalledGames;
            FragmentManager fm = getChildFragmentManager();
            GamePagerAdapter adapter = new GamePagerAdapter(this, fm, hasInstalledGames);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);

            viewPager.addOnPageChangeListener(new GamePageChangeListener(this, hasInstalledGames));
        }

        // ── Recommend: request with cache ───────────────────────────────────────
        Context ctx = getContext();
        if (ctx != null) {
            long now = System.currentTimeMillis();
            long last = readTimestampFile(ctx, KEY_RECOMMEND_TIMESTAMP);
            boolean shownFromCache = false;

            // Example: a check stored 10 minutes ago gives 600,000 < 1,800,000 and the cache is
            // tried; one 40 minutes ago goes straight to a request.
            if (now - last < CACHE_TTL) {
                String json = readTextFile(ctx, KEY_RECOMMEND_CACHE);
                DownloadInfo cached = null;
                if (json != null && !json.isEmpty()) {
                    try {
                        cached = new JsonMapper().fromJson(DownloadInfo.class, json);
                    } catch (Exception ignored) {
                        cached = null;
                    }
                }
                // The cached recommendation counts only if it parses and was stored for the
                // current app language; otherwise shownFromCache stays false and a request is sent
                // below.
                if (cached != null && LanguageUtils.getAppLanguage(ctx).equals(cached.cachedLanguage)) {
                    showRecommendations(cached);
                    shownFromCache = true;
                } else {
                    parseSampleJson();
                    // showRecommendations returns at once for null, so nothing is displayed here.
                    showRecommendations(null);
                }
            }
            if (!shownFromCache) {
                AppConfig config = AppConfig.INSTANCE;
                HttpRequest api = config.createEventRequest("https://api.example/ServerGP?fn=mini_recommand");

                // Add language parameter
                String appLang = LanguageUtils.getAppLanguage(ctx);
                api.params.put("lan", appLang);

                // The callback gets the time read before the request, not the time of the
                // response.
                api.enqueue(new GameCacheCallback(this, ctx, now, (byte) 0));
            }
        }

        // ── Updates: list request with cache ────────────────────────────────────
        Context ctx2 = getContext();
        if (ctx2 != null) {
            List installed = GameInstallCache.getInstance(ctx2).getGames();
            // With no installed games no update check is made.
            if (!installed.isEmpty()) {
                long now = System.currentTimeMillis();
                long last = readTimestampFile(ctx2, KEY_UPDATE_TIMESTAMP);

                // Inside the window only the cached array is used; if that file is missing or
                // empty, no request is sent until the window passes.
                if (now - last < CACHE_TTL) {
                    String json = readTextFile(ctx2, KEY_UPDATE_CACHE);
                    if (json != null && !json.isEmpty()) {
                        try {
                            JSONArray arr = new JSONArray(json);
                            if (arr.length() > 0) {
                                ArrayList cached = parseGameList(arr);
                                cached.size();
                                // Applied only if the list fragment is already set when the dialog
                                // is built.
                                if (gameListFragment != null) gameListFragment.indexById(cached);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // ids and vs are parallel comma lists in install-cache order; e.g. games 14
                    // and 20 at versions 2 and 0 give ids "14,20" and vs "2,0".
                    StringBuilder idsSb = new StringBuilder();
                    StringBuilder vsSb = new StringBuilder();
                    for (DownloadInfo g : (List<DownloadInfo>) installed) {
                        if (idsSb.length() > 0) {
                            idsSb.append(",");
                            vsSb.append(",");
                        }
                        idsSb.append(g.id);
                        vsSb.append(ResultUtils.getInstalledVersion(ctx2, String.valueOf(g.id)));
                    }
                    AppConfig config = AppConfig.INSTANCE;
                    HttpRequest api = config.createStatRequest("https://api.example/ServerGP?fn=mini_updates");
                    Map params = api.params;
                    params.put("ids", idsSb.toString());
                    params.put("vs", vsSb.toString());

                    // Add language parameter
                    String appLang = LanguageUtils.getAppLanguage(ctx2);
                    params.put("lan", appLang);

                    api.enqueue(new GameCacheCallback(this, ctx2, now, (byte) 1));
                }
            }
        }

        viewPager.setOnTouchListener(new PagerTouchListener((byte) 0));

        return dialog;
    }

    //  Download progress
    // ─────────────────────────────────────────────────────────────────────────────

    public final void onDownloadProgress(int gid, int progress) {
        if (stopped) return;

        // Steps 0 to 10 are the active range and scale to percent, e.g. step 3 gives 3 * 100 / 10
        // = 30; any value above 10 is the completion signal.
        if (progress <= 10) {
            // ── Active phase ──────────────────────────────────────────────────────────
            int percent = progress * 100 / 10;

            // Immediate card update
            if (gameListFragment != null) {
                GameListAdapter adapter = gameListFragment.adapter;
                if (adapter != null) adapter.setProgress(gid, percent);
            }

            // Delayed re-apply + notify
            ProgressRunnable delayed = new ProgressRunnable(this, gid, progress, (byte) 0);
            // The runnable carries the raw step, not the percent, and onStop drops it if the sheet
            // stops within 50 ms.
            mainHandler.postDelayed(delayed, 50L);

        } else {
            // ── Finished ─────────────────────────────────────────────────────────
            DownloadJob shared = (DownloadJob) ((HashMap) SharedState.getInstance().payload).get(gid);
            // The job's info is taken before the job is removed below, because it is needed to
            // launch the game afterwards.
            DownloadInfo savedInfo = (shared != null) ? shared.info : null;

            // Remove job
            ((HashMap) SharedState.getInstance().payload).remove(Integer.valueOf(gid));

            // Clean up Fragment state
            if (gameListFragment != null) {
                gameListFragment.gamesById.remove(Integer.valueOf(gid));

                // Clear adapter progress
                GameListAdapter adapter = gameListFragment.adapter;
                // The card is rebound with the "progress" payload only if the adapter actually
                // held progress for this id and the game still has a list position.
                if (adapter != null && adapter.progressMap.remove(Integer.valueOf(gid)) != null) {
                    int pos = adapter.positionOf(gid);
                    if (pos >= 0) adapter.notifyItemChanged(pos, "progress");
                }
            }

            // Launch the downloaded game via GameActivity
            if (savedInfo != null && getContext() != null) {
                // If no job info was saved, cleanup still happens but no game is launched.
                File gameDir = ResultUtils.getGameDir(getContext(), String.valueOf(gid));
                Intent intent = GameActivity.createIntent(
                        getContext(), gameDir, savedInfo.id, savedInfo.name,
                        savedInfo.iconUrl, savedInfo.shareText
                );
                startActivity(intent);
            }
        }
    }

    //  Dialog lifecycle
    // ─────────────────────────────────────────────────────────────────────────────

    @Override
    public final void onStart() {
        super.onStart();
        stopped = false;
        SharedState registry = SharedState.getInstance();
        registry.extra = downloadListener;

        for (DownloadJob job : (Collection<DownloadJob>) ((HashMap) registry.payload).values()) {
            job.getClass();
        }
        if (gameListFragment != null) {
            GameListAdapter adapter = gameListFragment.adapter;
            if (adapter != null) {
                // Progress posts are skipped while stopped, so the adapter is resynced from the
                // registry and every row is rebound with the "progress" payload.
                adapter.syncProgress(registry);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "progress");
            }
        }

        // Delivers a recommendation held back by showRecommendations; clearing it makes sure it is
        // shown only once.
        if (pendingGame != null && gameListFragment != null) {
            gameListFragment.showRecommend(pendingGame);
            pendingGame = null;
            autoSwitchTab();
        }
    }

    //  Fragment public methods
    // ─────────────────────────────────────────────────────────────────────────────

    @Override
    public final void onStop() {
        super.onStop();
        stopped = true;
        SharedState registry = SharedState.getInstance();
        for (DownloadJob job : (Collection<DownloadJob>) ((HashMap) registry.payload).values()) {
            job.getClass();
        }
        // Unregistering the listener and clearing the handler stops both new download callbacks
        // and delayed work that was already posted.
        registry.extra = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public final void showRecommendations(DownloadInfo game) {
        if (stopped || game == null) return;
        // Until the list fragment is attached the game is stored in pendingGame; a later call
        // overwrites an earlier pending one.
        if (gameListFragment == null || !gameListFragment.isAdded()) {
            if (!stopped) pendingGame = game;
            return;
        }
        gameListFragment.showRecommend(game);
        autoSwitchTab();
    }

    public final void onGameClicked(DownloadInfo game) {
        if (stopped) return;
        int gid = game.id;
        SharedState registry = SharedState.getInstance();

        // Ignore clicks on a game that is actively downloading
        DownloadJob existingJob = (DownloadJob) ((HashMap) registry.payload).get(game.id);
        // A job marked waiting does not block the click, so a queued game goes on to the install
        // check and download start.
        if (existingJob != null && !existingJob.waiting) {
            return; // actively downloading — ignore this game
        }

        // Already installed → launch it
        if (ResultUtils.isInstalled(game, requireContext())) {
            File gameDir = ResultUtils.getGameDir(requireContext(), String.valueOf(game.id));
            // Write game meta next to index.html
            File metaFile = new File(gameDir, "index.html");
            // Metadata is written only when the game directory has index.html; null name, icon or
            // share text become empty strings, and write failures are ignored.
            if (metaFile.exists()) {
                try {
                    HashMap meta = new HashMap<>();
                    String n = game.name;
                    meta.put("name", (n != null) ? n : "");
                    String iconU = game.iconUrl;
                    meta.put("iconUrl", (iconU != null) ? iconU : "");
                    String shareT = game.shareText;
                    meta.put("shareText", (shareT != null) ? shareT : "");
                    ResultUtils.writeText(new File(gameDir, "game_meta.json"), new JsonMapper().toJson(meta));
                } catch (Exception ignored) {
                }
            }
            // Upsert to GameInstallCache
            GameInstallCache.getInstance(requireContext()).upsertGame(game);
            File gameDir2 = ResultUtils.getGameDir(requireContext(), String.valueOf(game.id));
            Intent intent = GameActivity.createIntent(
                    requireContext(), gameDir2, game.id, game.name,
                    game.iconUrl, game.shareText
            );
            startActivity(intent);
            return;
        }

        // Not installed → switch to download tab and start download
        int downloadingTabIdx = hasGames ? 0 : 1;
        // Same index rule as autoSwitchTab: 0 with installed games, 1 without.
        if (viewPager != null) viewPager.setCurrentItem(downloadingTabIdx, true);

        // A positive installed version marks an earlier copy of the game; this flag is passed to
        // startDownload.
        boolean hasCache = ResultUtils.getInstalledVersion(requireContext(), String.valueOf(game.id)) > 0;
        registry.startDownload(requireContext(), game, hasCache);
        if (gameListFragment != null) {
            // Reloads the list so the new job can appear as a card before the scroll lookup below.
            gameListFragment.loadMyGames();
        }
        // Scroll to the download card (via MyGamesFragment)
        if (gameListFragment != null) {
            gameListFragment.pendingGameId = gid;
            GameListAdapter adapter = gameListFragment.adapter;
            if (adapter != null && gameListFragment.recyclerView != null) {
                int pos = adapter.positionOf(gid);
                // When the card has a position the scroll is posted and pendingGameId reset to -1;
                // otherwise pendingGameId stays at the game id.
                if (pos >= 0) {
                    gameListFragment.recyclerView.post(
                            new ScrollRunnable(gameListFragment, pos, (byte) 1));
                    gameListFragment.pendingGameId = -1;
                }
            }
        }
    }

    //  Switch tab after a delay while the download tab is shown
    // ─────────────────────────────────────────────────────────────────────────────

    public final void autoSwitchTab() {
        // Returns without effect until ready is set, while stopped, or before the pager and list
        // fragment exist.
        if (stopped || !ready || gameListFragment == null || viewPager == null) return;

        int downloadingTabIdx = hasGames ? 0 : 1;
        // The switch is scheduled only while the download tab is showing.
        if (viewPager.getCurrentItem() != downloadingTabIdx) return;

        DispatchRunnable7 switchTask = new DispatchRunnable7(this, (byte) 29);
        // Fires one second later unless onStop clears the handler first.
        mainHandler.postDelayed(switchTask, 1000L);
    }
}
