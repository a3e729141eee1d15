package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.GuideActivity;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;
import com.daldato.cloneapp.videotools.GifMakeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import unnamed.CloneAppViewHolder;
import unnamed.BrowserHomeFragment;
import unnamed.ChaosFilter;
import unnamed.ChaosPlugInfo;
import unnamed.TabManager;

/** Back as a person presses it: each screen's own steps first, then it leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackNavigationTest {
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

    /** Taps the main screen's tools tile, then the tool's entry, and shows the screen it starts. */
    <T extends Activity> T tool(int entry, Class<T> type) throws Exception {
        RecyclerView tiles = main.binding.recyclerView;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            CloneAppViewHolder tile = (CloneAppViewHolder) tiles.getChildViewHolder(tiles.getChildAt(i));
            if (main.getString(R.string.tools).equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return (T) StartApp.follow(main, type.getName(), true, 60);
    }

    /** The main screen: Back leaves Reorder, then search, then asks "press again to exit", then leaves. */
    @Test
    public void mainScreenLeavesReorderThenSearchThenAsksToPressAgain() throws Exception {
        ChaosPlugInfo clone = MakeACloneTest.makeClone(main);
        for (int i = 0; i < 10; i++) StartApp.step();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(main.appList.indexOf(clone)).itemView.findViewById(R.id.iv_logo).performLongClick();
        main.appMenuDialog.findViewById(R.id.ll_btn_drag).performClick();
        assertTrue(main.locationEditMode);
        main.onBackPressed();
        assertFalse(main.locationEditMode);

        main.findViewById(R.id.iv_btn_search).performClick();
        View search = main.findViewById(R.id.ll_search_area);
        assertTrue(search.isShown());
        main.onBackPressed();
        assertFalse(search.isShown());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The browser: back a page, back to its home, the album's edit mode, the photo shown, then it leaves. */
    @Test
    public void browserStepsBackThroughItsPagesBeforeItLeaves() throws Exception {
        Files.write(new File(DownloadCfg.getPhotoDir(main), "beach.png").toPath(), // a photo kept in the album before
                Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        GuideActivity guide = tool(R.id.ll_video_downloader, GuideActivity.class);
        guide.binding.tvBtn.performClick();
        DownloadVideoActivity browser = (DownloadVideoActivity) StartApp.follow(guide, DownloadVideoActivity.class.getName(), true, 60);
        BrowserHomeFragment home = browser.webFragment;
        for (String page : new String[]{server.address() + "/first", server.address() + "/second"}) {
            home.binding.etInput.setText(page);
            home.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            CVideoDetectWebView web = TabManager.getInstance().getCurrentWebView();
            web.client.doUpdateVisitedHistory(web, page, false); // what the page reports (Robolectric's WebView loads nothing)
        }
        browser.onBackPressed();
        assertEquals(server.address() + "/first", TabManager.getInstance().getCurrentWebView().getUrl());
        browser.onBackPressed();
        assertTrue(home.binding.svHome.isShown());

        browser.findViewById(R.id.ll_nav_privacy_album).performClick();
        RecyclerView album = browser.listFragment.binding.recyclerView;
        for (int i = 0; i < 100 && album.getChildCount() == 0; i++) StartApp.step();
        album.getChildAt(0).performLongClick();
        assertTrue(browser.listFragment.editMode);
        browser.onBackPressed();
        assertFalse(browser.listFragment.editMode);
        album.getChildAt(0).performClick();
        assertTrue(browser.binding.llViewDetail.isShown());
        browser.onBackPressed();
        assertFalse(browser.binding.llViewDetail.isShown());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    /** The browser's home shown over visited pages: Back goes back a page and stays in the browser. */
    @Test
    public void browserHomeOverVisitedPagesStepsBackAPage() throws Exception {
        GuideActivity guide = tool(R.id.ll_video_downloader, GuideActivity.class);
        guide.binding.tvBtn.performClick();
        DownloadVideoActivity browser = (DownloadVideoActivity) StartApp.follow(guide, DownloadVideoActivity.class.getName(), true, 60);
        BrowserHomeFragment home = browser.webFragment;
        for (String page : new String[]{server.address() + "/first", server.address() + "/second"}) {
            home.binding.etInput.setText(page);
            home.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            CVideoDetectWebView web = TabManager.getInstance().getCurrentWebView();
            web.client.doUpdateVisitedHistory(web, page, false);
        }
        home.binding.idBtnGoHome.performClick();
        assertTrue(home.binding.svHome.isShown());
        browser.onBackPressed();
        assertEquals(server.address() + "/first", TabManager.getInstance().getCurrentWebView().getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed(); // back to the home, with no page left to go back to
        assertTrue(home.binding.svHome.isShown());
    }

    /** The GIF maker: Back closes a finished GIF shown full screen, then leaves. */
    @Test
    public void gifMakerClosesTheGifShownFullScreenFirst() throws Exception {
        Files.write(new File(ChaosFilter.getGifDir(main), "made.gif").toPath(), // a GIF made before
                Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        GifMakeActivity gifs = tool(R.id.ll_video_gif, GifMakeActivity.class);
        gifs.binding.tabLayout.getTabAt(1).select();
        for (int i = 0; i < 10; i++) StartApp.step();
        ((android.widget.LinearLayout) gifs.doneBinding.gifList).getChildAt(0).performClick();
        assertTrue(gifs.binding.llViewDetail.isShown());
        gifs.onBackPressed();
        assertFalse(gifs.binding.llViewDetail.isShown());
        assertFalse(gifs.isFinishing());
        gifs.onBackPressed();
        assertTrue(gifs.isFinishing());
    }
}
