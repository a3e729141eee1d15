package com.daldato.cloneapp.jifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;
import com.daldato.cloneapp.linkopener.LinkOpenerActivity;
import com.py.game.GameInstallCache;
import com.py.game.MyGamesFragment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import server.AppServer;
import unnamed.ActivityLinkOpenerBinding;
import unnamed.AppViewHolder;
import unnamed.CloneAppViewHolder;
import unnamed.DownloadInfo;
import unnamed.GameCenterFragment;
import unnamed.JsBridge2;
import unnamed.PopularSitesManager;

/** Free VIP / points: the points page and the link opener from the tools dialog; the game center from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    AppServer server;
    MainActivity main;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
    }

    @After
    public void stop() {
        server.stop();
    }

    static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /** Taps the tools tile of the main screen, then the entry in the tools dialog; shows the screen it starts. */
    <T extends Activity> T openTool(int entry, Class<T> type) {
        RecyclerView list = main.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            CloneAppViewHolder tile = (CloneAppViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (main.getString(R.string.tools).equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Adds an installed app whose activity takes intents matching filter. */
    static void install(ComponentName app, IntentFilter filter) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(app);
        pm.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void pointsPageOpensFromToolsAndItsBridgeDoesWhatThePageAsks() throws Exception {
        JiFenWebViewActivity page = openTool(R.id.ll_free_vip, JiFenWebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertTrue(page.pageUrl, page.pageUrl.startsWith("https://api.sample-app.example/gpactive/points.html?lan="));
        assertEquals(page.pageUrl, shadowOf(web).getLastLoadedUrl());
        JsBridge2 js = (JsBridge2) shadowOf(web).getJavascriptInterface("cloneapp");

        // The "clone an app" task is done once a clone is recorded (as MainActivity does on making one).
        assertFalse(js.isCreatedPlugin());
        PopularSitesManager.getInstance().add("com.example.game");
        assertTrue(js.isCreatedPlugin());
        assertEquals(1, js.getSpInt("SP_CREATED_PLUGIN", 0));

        // The page refreshes the user's points: the user's config is asked of the server again.
        int asked = Collections.frequency(server.calls, "/Server?it");
        js.refreshUser(false);
        for (int i = 0; i < 50 && Collections.frequency(server.calls, "/Server?it") == asked; i++) step();
        assertEquals(asked + 1, Collections.frequency(server.calls, "/Server?it"));

        // Opening an installed app, then a link in the browser.
        ComponentName app = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install(app, launcher);
        assertTrue(js.isAppInstall("com.example.game"));
        js.startPackage("com.example.game");
        assertEquals(app, shadowOf(page).getNextStartedActivity().getComponent());
        js.openBrowser("https://example.org/task");
        step();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/task", view.getDataString());

        // The page's timed message closes after its time.
        js.showNormalDialog("Points added", 1500);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        for (int i = 0; i < 20; i++) step();
        assertFalse(message.isShowing());
        // Two in a row: each closes after its own time.
        js.showNormalDialog("Points added", 1500);
        message = ShadowDialog.getLatestDialog();
        js.showNormalDialog("Task done", 1500);
        Dialog second = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 20; i++) step();
        assertFalse(message.isShowing());
        assertFalse(second.isShowing());

        // "Play games" goes back to the main screen, which opens the game center.
        js.goGameCenter();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("gamecenter", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void gameCenterListsPlayedGamesAndTheGameTheServerRecommends() throws Exception {
        DownloadInfo played = new DownloadInfo();
        played.id = 2;
        played.name = "Game 2";
        GameInstallCache.getInstance(main).upsertGame(played);

        main.findViewById(R.id.iv_btn_game).performClick();
        GameCenterFragment center = null;
        for (int i = 0; i < 100 && (center == null || recommended(center) == null); i++) {
            step();
            center = (GameCenterFragment) main.getSupportFragmentManager().findFragmentByTag("PYGameDialog");
        }
        MyGamesFragment games = center.gameListFragment;
        View cell = games.recyclerView.getChildAt(0);
        assertEquals("Game 2", ((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString());
        assertEquals(View.GONE, games.emptyState.getVisibility());
        // The server's recommended game is fetched; the sheet holds it for its banner.
        assertTrue(server.calls.contains("/ServerGP?mini_recommand"));
        assertEquals("Game 1", recommended(center).name);
    }

    /** The recommended game: shown by the list page, or waiting for it when it came before the page. */
    static DownloadInfo recommended(GameCenterFragment center) {
        MyGamesFragment games = center.gameListFragment;
        return games != null && games.recommendedGame != null ? games.recommendedGame : center.pendingGame;
    }

    @Test
    public void linkOpenerOpensTheLinkWithTheAppPicked() throws Exception {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        install(browser, web);

        LinkOpenerActivity opener = openTool(R.id.ll_link_opener, LinkOpenerActivity.class);
        ActivityLinkOpenerBinding views = opener.binding;
        views.urlInput.setText("example.org/page");
        views.openButton.performClick();
        for (int i = 0; i < 50 && opener.dialog == null; i++) step();
        RecyclerView apps = (RecyclerView) ((ViewGroup) opener.dialog.findViewById(android.R.id.content)).getChildAt(0);
        View row = apps.getChildAt(0);
        assertEquals("com.example.browser", ((AppViewHolder) apps.getChildViewHolder(row)).packageName.getText().toString());
        row.performClick();
        Intent view = shadowOf(opener).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/page", view.getDataString());
        assertEquals("com.example.browser", view.getPackage());
        assertEquals(1, views.recentList.getAdapter().getItemCount());
    }
}
