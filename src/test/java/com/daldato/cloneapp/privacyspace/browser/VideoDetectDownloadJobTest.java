package com.daldato.cloneapp.privacyspace.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.db.DownloadSiteDao;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import server.AppServer;
import unnamed.CloneAppViewHolder;
import unnamed.BrowserHomeFragment;
import unnamed.BrowserWebViewClient;
import unnamed.DatabaseHolder;
import unnamed.PrivacyAlbumMediaViewHolder;
import unnamed.MediaFileItem;
import unnamed.MediaLoadTask;
import unnamed.TabManager;

/**
 * Job: from the main screen (tools -> video downloader -> browser), a page with two large videos gives a detect list
 * with both; both are picked, the page's download sheet shows their speed and progress rising and their rows leave
 * it when done; they land in the private video folder, show in the browser's album, and the site is kept with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetectDownloadJobTest {

    /** Serves the page and its videos, whole or in byte ranges, as a web server does, 16 KiB every 50 ms. */
    static HttpServer serve(Map<String, byte[]> files) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            byte[] body = files.get(ex.getRequestURI().getPath());
            try (OutputStream out = ex.getResponseBody()) {
                if (body == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.getResponseHeaders().add("Content-Type", ex.getRequestURI().getPath().endsWith(".mp4") ? "video/mp4" : "text/html");
                ex.getResponseHeaders().add("Accept-Ranges", "bytes");
                int from = 0, to = body.length - 1;
                String range = ex.getRequestHeaders().getFirst("Range");
                if (range != null) {
                    String[] ends = range.substring("bytes=".length()).split("-");
                    from = Integer.parseInt(ends[0]);
                    if (ends.length > 1 && !ends[1].isEmpty()) to = Math.min(to, Integer.parseInt(ends[1]));
                    ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                }
                boolean head = "HEAD".equals(ex.getRequestMethod());
                ex.sendResponseHeaders(range != null ? 206 : 200, head ? -1 : to - from + 1);
                for (int at = from; !head && at <= to; at += 16384, LockSupport.parkNanos(50_000_000L)) {
                    out.write(body, at, Math.min(16384, to + 1 - at));
                }
            } catch (java.io.IOException closedByTheProbe) {
                // the detector reads only the headers
            }
        });
        server.start();
        return server;
    }

    static byte[] bytes(int size, long seed) {
        byte[] b = new byte[size];
        new Random(seed).nextBytes(b);
        return b;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What the page's WebView reports when it fetches one of the page's resources. */
    static WebResourceRequest pageFetches(String url) {
        Map<String, String> headers = new HashMap<>();
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    /** The app from its start to the main screen, then tools tile -> "video downloader" -> the first-time guide -> the browser. */
    static ActivityController<DownloadVideoActivity> openBrowser() throws Exception {
        MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        RecyclerView tiles = main.binding.recyclerView;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            CloneAppViewHolder tile = (CloneAppViewHolder) tiles.getChildViewHolder(tiles.getChildAt(i));
            if (main.getString(R.string.tools).equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_downloader).performClick();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        guide.binding.tvBtn.performClick();
        ActivityController<DownloadVideoActivity> browser = Robolectric.buildActivity(DownloadVideoActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
        waitFor(() -> browser.get().webFragment.isViewReady() && browser.get().listFragment.isViewReady());
        return browser;
    }

    /** An image saved from a page reports its result even when the browser was left meanwhile. */
    @Test
    public void aSavedImageReportsAfterTheBrowserIsLeft() {
        new MediaLoadTask((byte) 1, new BrowserHomeFragment(), null, null).onPostExecute(Boolean.TRUE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_image_ok), ShadowToast.getTextOfLatestToast());
    }

    /** A site videos were downloaded from earlier is listed on the browser's home; a tap on it opens it in the browser. */
    @Test
    public void aRecentSiteOnTheHomeOpensItsPage() throws Exception {
        AppServer server = AppServer.start();
        try {
            new DownloadSiteDao(RuntimeEnvironment.getApplication()).saveSite("127.0.0.1", "Evening walks", System.currentTimeMillis());
            ActivityController<DownloadVideoActivity> browser = openBrowser();
            RecyclerView sites = browser.get().webFragment.binding.recyclerDownloadSites;
            waitFor(() -> sites.getChildCount() == 1);
            sites.getChildAt(0).performClick();
            browser.newIntent(shadowOf(browser.get()).getNextStartedActivity());
            assertEquals("https://127.0.0.1", TabManager.getInstance().getCurrentWebView().getUrl());
        } finally {
            server.stop();
        }
    }

    /** A video found while the current tab, kept from an earlier start, is not shown yet changes nothing and ends the detector's call. */
    @Test
    public void aVideoFoundBeforeAKeptTabIsShownIsPassedOver() throws Exception {
        AppServer server = AppServer.start();
        try {
            DownloadVideoActivity browser = openBrowser().get();
            TabManager.instance = null;
            TabManager tabs = TabManager.getInstance();
            tabs.activity = browser;
            tabs.browserFragment = browser.webFragment;
            FutureTask<Void> found = new FutureTask<>(() -> tabs.onDetectedUrl(browser.webFragment.pendingUrl), null);
            new Thread(found).start();
            waitFor(found::isDone);
            found.get();
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVideoDetectedOnAPageIsPickedAndDownloadedIntoTheAlbum() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        files.put("/", "<title>Evening walks</title>".getBytes());
        files.put("/teaser.mp4", bytes(1024 * 1024, 1));       // under the 4 MiB limit
        files.put("/walk.mp4", bytes(5 * 1024 * 1024 + 7, 2));
        files.put("/ride.mp4", bytes(6 * 1024 * 1024 + 3, 3));
        HttpServer site = serve(files);
        AppServer server = AppServer.start();
        try {
            String base = "http://127.0.0.1:" + site.getAddress().getPort();
            String page = base + "/";
            DownloadVideoActivity browser = openBrowser().get();
            BrowserHomeFragment home = browser.webFragment;

            // words that are no address are searched with the default engine
            home.binding.etInput.setText("cats");
            home.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("https://www.google.com/search?q=cats", TabManager.getInstance().getCurrentWebView().getUrl());

            // the address typed and entered
            home.binding.etInput.setText(page);
            home.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            CVideoDetectWebView web = TabManager.getInstance().getCurrentWebView();
            assertEquals(page, web.getUrl());

            // what the page reports (Robolectric's WebView loads nothing): its start, its videos, its end
            BrowserWebViewClient client = web.client;
            client.onPageStarted(web, page, null);
            client.doUpdateVisitedHistory(web, page, false);
            client.shouldInterceptRequest(web, pageFetches(base + "/teaser.mp4"));
            client.shouldInterceptRequest(web, pageFetches(base + "/walk.mp4"));
            waitFor(() -> "1".equals(home.binding.tvDetectCount.getText().toString()));
            client.shouldInterceptRequest(web, pageFetches(base + "/ride.mp4"));
            client.onPageFinished(web, page);
            waitFor(() -> "2".equals(home.binding.tvDetectCount.getText().toString()) && home.binding.tvDetectCount.isShown());

            // the detect badge opens the list: both large videos, the larger first, the teaser not
            home.binding.llBtnDetected.performClick();
            RecyclerView list = home.detectVideosList;
            waitFor(() -> list.getChildCount() == 2);
            assertEquals("ride.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("walk.mp4", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

            // both picked and downloaded; the page's download sheet shows a row's speed and progress rising, then the rows leave
            list.getChildAt(0).performClick();
            list.getChildAt(1).performClick();
            home.downloadButton.performClick();
            home.binding.llBtnDownloading.performClick();
            RecyclerView sheet = home.downloadingList;
            IntSupplier progress = () -> sheet.getChildCount() == 0 ? 0 : ((ProgressBar) sheet.getChildAt(0).findViewById(R.id.pb_download)).getProgress();
            waitFor(() -> sheet.getChildCount() == 2 && progress.getAsInt() > 0);
            waitFor(() -> sheet.getChildCount() == 2
                    && ((TextView) sheet.getChildAt(0).findViewById(R.id.tv_progress_speed)).getText().toString().matches("[1-9].*B/s"));
            int first = progress.getAsInt();
            waitFor(() -> progress.getAsInt() > first);
            File video = new File(DownloadCfg.getVideoDir(browser), "walk.mp4");
            waitFor(() -> home.downloadPresenter.items.isEmpty() && sheet.getChildCount() == 0 && browser.listFragment.items.size() == 2);
            assertArrayEquals(files.get("/walk.mp4"), Files.readAllBytes(video.toPath()));
            assertArrayEquals(files.get("/ride.mp4"), Files.readAllBytes(new File(video.getParent(), "ride.mp4").toPath()));
            assertEquals(2, DownloadCfg.getVideoDir(browser).list().length);
            assertEquals(page, DatabaseHolder.getInstance().findByPath(video.getAbsolutePath()).sourceUrl);
            waitFor(() -> new DownloadSiteDao(browser).exists("127.0.0.1"));
            assertEquals("Evening walks", new DownloadSiteDao(browser).getSiteAt(0).title);

            // it shows in the album tab, and a tap plays it in the private player
            browser.findViewById(R.id.ll_nav_privacy_album).performClick();
            MediaFileItem item = (MediaFileItem) browser.listFragment.items.get(0);
            RecyclerView album = browser.listFragment.binding.recyclerView;
            waitFor(() -> album.getChildCount() == 2);
            album.getChildAt(0).performClick();
            Intent play = shadowOf(browser).getNextStartedActivity();
            assertNotNull(play);
            assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(item.path, play.getStringExtra("file"));
        } finally {
            server.stop();
            site.stop(0);
        }
    }

    /** The player's delete removes the video shown, also one whose name the player's folder list leaves out. */
    @Test
    public void thePlayersDeleteRemovesTheVideoShown() throws Exception {
        File dir = DownloadCfg.getVideoDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        File other = new File(dir, "a.mp4");
        File shown = new File(dir, "walk.mpeg");
        Files.write(other.toPath(), bytes(64, 6));
        Files.write(shown.toPath(), bytes(64, 7));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("file", shown.getAbsolutePath()).putExtra("isParseList", true).putExtra("isEdit", true);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        player.binding.llBtnDetailDel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_ok).performClick();
        waitFor(() -> !shown.exists() || !other.exists());
        assertTrue(other.exists());
    }

    /** In the album's edit mode a tap checks the tapped picture, also after a picture was added above it. */
    @Test
    public void aTapInTheAlbumChecksThePictureAfterAnImport() throws Exception {
        File dir = DownloadCfg.getPhotoDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        Files.write(new File(dir, "old.png").toPath(), bytes(64, 4));
        AppServer server = AppServer.start();
        try {
            DownloadVideoActivity browser = openBrowser().get();
            browser.findViewById(R.id.ll_nav_privacy_album).performClick();
            RecyclerView album = browser.listFragment.binding.recyclerView;
            waitFor(() -> album.getChildCount() == 1);

            // a picture comes back from the picker and is put at the top
            MediaFileItem added = new MediaFileItem();
            added.path = new File(dir, "new.png").getAbsolutePath();
            Files.write(new File(added.path).toPath(), bytes(64, 5));
            ArrayList<MediaFileItem> picked = new ArrayList<>();
            picked.add(added);
            browser.listFragment.onActivityResult(1024, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", picked));
            waitFor(() -> album.getChildCount() == 2);

            View old = album.findViewHolderForAdapterPosition(1).itemView;
            old.performLongClick();
            ShadowLooper.idleMainLooper();
            old.performClick();
            ShadowLooper.idleMainLooper();
            ImageView check = ((PrivacyAlbumMediaViewHolder) album.findViewHolderForAdapterPosition(1)).ivSelect;
            assertEquals(R.drawable.privacy_media_selected, shadowOf(check.getDrawable()).getCreatedFromResId());
        } finally {
            server.stop();
        }
    }
}
