/*
 * Manages the browser's tabs through a lazily built singleton. It holds tab records loaded from
 * the BrowserTabInfo table and a map from tab id to each tab's video-detecting WebView. createTab,
 * switchTab and closeTab keep the list, the map, the table and currentTabId in step, and createTab
 * and switchTab move their work to the main thread when called from another. updateTabInfo and
 * saveScreenshot write a tab's URL, title, time and thumbnail back to its row. restoreTab reloads
 * a tab from a saved state file or its last URL, and the remaining methods show tips and refresh
 * the browser fragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class TabManager {
    /**
     * Localized home-page title, set on each construction and given to the tab records that
     * switchTab creates.
     */
    public static String homeTitle = "";
    /**
     * Assigned by getInstance while it holds the class lock.
     */
    public static volatile TabManager instance;
    public BrowserHomeFragment browserFragment;
    public DownloadVideoActivity activity;
    public final ConnectionContext tabDao;
    /**
     * Maps tab id to that tab's CVideoDetectWebView. Entries are added when switchTab or createTab
     * builds a view and removed by closeTab.
     */
    public final HashMap webViews;
    /**
     * True until the first switch that finds a stored record for a tab without a prior page; that
     * switch clears the flag and returns before loading anything.
     */
    public boolean firstLoad;
    /**
     * Lets switchTab restore an existing view that has no URL at most once per manager.
     */
    public boolean restorePending;
    /**
     * -1 means no tab has been selected yet, and getCurrentWebView then creates one.
     */
    public int currentTabId;
    /**
     * Tab records in load order, most recently updated first, with new tabs appended. MediaEntry
     * fields are reused: type is the tab id, path the page title, title the URL, dateAdded the
     * creation time, size the last update time and thumbnail the screenshot.
     */
    public java.util.ArrayList tabs;

    public TabManager() {
        this.tabs = null;
        this.firstLoad = true;
        this.restorePending = true;
        this.currentTabId = -1;
        // Cookie support is set up before any WebView is made.
        android.webkit.CookieSyncManager.createInstance(com.welrovex.chaosapp.application.BLYApplication.instance);
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);

        BLYApplication app = com.welrovex.chaosapp.application.BLYApplication.instance;
        ConnectionContext connection = new ConnectionContext((byte) 3, false);
        connection.sharedState = null;
        SharedState db = SharedState.getContextInstance(app);
        connection.sharedState = db;
        this.tabDao = connection;
        SharedState.getContextInstance(com.welrovex.chaosapp.application.BLYApplication.instance);
        android.database.Cursor cursor = null;
        java.util.ArrayList list = new java.util.ArrayList();
        try {
            try {
                // Rows come newest first, so index 0 becomes the current tab below.
                cursor = db.rawQueryQuietly("select id,lastTitle,lastUrl,createTime,lastUpdateTime,screenshot from BrowserTabInfo order by lastUpdateTime desc,createTime desc", new String[]{});
                while (cursor.moveToNext()) {
                    MediaEntry entry = new MediaEntry();
                    entry.type = cursor.getInt(0);
                    entry.path = cursor.getString(1);
                    entry.title = cursor.getString(2);
                    entry.dateAdded = cursor.getLong(3);
                    entry.size = cursor.getLong(4);
                    // A screenshot that fails to decode leaves the thumbnail null but still keeps
                    // the tab.
                    byte[] blob = cursor.getBlob(5);
                    if (blob != null) {
                        try {
                            entry.thumbnail = android.graphics.BitmapFactory.decodeByteArray(blob, 0, blob.length);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    list.add(entry);
                }
            }
            catch (Exception e) {
                // A query failure keeps the rows read so far, and the cursor is still closed in
                // the finally block.
                e.printStackTrace();
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        this.tabs = list;
        // With no stored tabs currentTabId stays -1, so the first getCurrentWebView call creates
        // tab 0, the lowest free id.
        if (!list.isEmpty()) {
            this.currentTabId = ((MediaEntry) list.get(0)).type;
        }

        homeTitle = com.welrovex.chaosapp.application.BLYApplication.instance.getString(R.string.home_page);
        this.webViews = new HashMap();
    }

    /**
     * Every call takes the class lock. The first call builds the manager, which queries the
     * database on the calling thread.
     */
    public static TabManager getInstance() {
        synchronized (TabManager.class) {
            if (instance == null) {
                instance = new TabManager();
            }
            return instance;
        }
    }

    /**
     * Restores a WebView state Bundle parceled into the tab's state file. When the file is absent,
     * unreadable or holds an empty Bundle, it loads the tab's stored URL instead.
     */
    public static void restoreTab(CVideoDetectWebView webView, int tabId, MediaEntry tab) {
        FileInputStream stream = null;
        Bundle savedState = null;
        File stateFile = TabFiles.getTabFile(BLYApplication.instance, tabId);
        if (stateFile.exists()) {
            try {
                stream = new FileInputStream(stateFile);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    // Reads 1024-byte chunks until read returns -1 or 0, which gathers the whole
                    // file.
                    int read = stream.read(buffer, 0, 1024);
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }

                byte[] data = output.toByteArray();
                if (data != null && data.length > 0) {
                    Parcel parcel = Parcel.obtain();
                    try {
                        // The raw bytes are unmarshalled and the parcel rewound to 0 so the Bundle
                        // is read from its start. The parcel is recycled even when this fails.
                        parcel.unmarshall(data, 0, data.length);
                        parcel.setDataPosition(0);
                        savedState = Bundle.CREATOR.createFromParcel(parcel);
                    } finally {
                        parcel.recycle();
                    }
                }
            }
            catch (Exception e) {
                // an unreadable state file is dropped
                if (stateFile.exists()) {
                    stateFile.delete();
                }
            }
            finally {
                ChaosFilter.closeQuietly(stream);
            }
        }

        if (savedState != null && !savedState.isEmpty()) {
            webView.restoreState(savedState);
            return;
        }

        // The record's title field holds the URL.
        String url = tab.title;
        if (url == null) {
            // A missing URL is also written back into the record, so later reads see about:blank.
            tab.title = "about:blank";
            url = "about:blank";
        }

        webView.loadUrl(url);
    }

    /**
     * Makes tabId current, then creates, restores or resumes its view and pauses every other view.
     * Off the main thread it only posts itself to the main looper and returns, so its effects
     * happen later.
     */
    public final void switchTab(int tabId, boolean restore) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new TabSwitchRunnable(this, tabId, restore, ((byte) 0)));
            return;
        }

        this.currentTabId = tabId;
        HashMap views = this.webViews;
        CVideoDetectWebView existing = (CVideoDetectWebView) views.get(Integer.valueOf(tabId));
        MediaEntry tab = null;

        CVideoDetectWebView videoWebView;
        java.util.List tabList;
        if (existing == null) {
            // A tab without a view gets a new one, registered in the map before any page loads.
            videoWebView = new CVideoDetectWebView(this.activity, this, this.currentTabId);
            BrowserTabJsBridge bridge = new BrowserTabJsBridge();
            bridge.webView = videoWebView;
            videoWebView.addJavascriptInterface(bridge, "");
            views.put(Integer.valueOf(this.currentTabId), videoWebView);
            tabList = this.tabs;
            Iterator iter = tabList.iterator();
            while (iter.hasNext()) {
                MediaEntry entry = (MediaEntry) iter.next();
                if (entry.type != tabId) {
                    continue;
                }

                tab = entry;
                break;
            }

            // When a stored record exists, the tab reopens from saved state if restore is true and
            // otherwise starts blank.
            if (tab != null) {
                // On the first such switch per manager the flag is cleared and the method returns
                // here. Nothing is loaded, updateTabInfo is not called and no other view is
                // paused.
                if (firstLoad) {
                    firstLoad = false;
                    return;
                }

                if (restore) {
                    restoreTab(videoWebView, tabId, tab);
                } else {
                    videoWebView.loadUrl("about:blank");
                }
            } else {
                // With no record for this id, one is made with the home title, a blank URL and
                // both times set to now. It joins the list only when the insert succeeds.
                MediaEntry newTabInfo = new MediaEntry();
                newTabInfo.type = tabId;
                newTabInfo.path = homeTitle;
                newTabInfo.title = "about:blank";

                newTabInfo.size = newTabInfo.dateAdded = System.currentTimeMillis();
                if (tabDao.insert(newTabInfo)) {
                    tabList.add(newTabInfo);
                }

                videoWebView.loadUrl("about:blank");
            }
        } else {
            videoWebView = existing;
            // An existing view is resumed. If it has never loaded a URL, the first such case per
            // manager restores it from its record.
            videoWebView.onResume();
            if (restorePending && TextUtils.isEmpty(videoWebView.getUrl())) {
                restorePending = false;
                tabList = this.tabs;
                Iterator iter = tabList.iterator();
                while (iter.hasNext()) {
                    MediaEntry entry = (MediaEntry) iter.next();
                    if (entry.type != tabId) {
                        continue;
                    }

                    tab = entry;
                    break;
                }

                if (tab != null) {
                    if (firstLoad) {
                        firstLoad = false;
                        return;
                    }

                    restoreTab(videoWebView, tabId, tab);
                } else {
                    videoWebView.loadUrl("about:blank");
                }
            }

            // Bumps the tab's lastUpdateTime so it sorts first on the next load. This step runs
            // only for views that already existed.
            this.updateTabInfo(videoWebView.tabId, videoWebView.getUrl(), videoWebView.getTitle());
        }

        // Every view except the chosen one is paused. For example, with views for tabs 0, 3 and 5,
        // switching to 3 pauses 0 and 5.
        if (views.size() > 1) {
            Iterator entries = views.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                if (((Integer) entry.getKey()) == tabId) {
                    continue;
                }

                ((CVideoDetectWebView) (entry.getValue())).onPause();
            }
        }
    }

    /**
     * Adds a tab under the lowest free id below 20, makes it current and returns the id. It
     * returns -2 when 20 tabs already exist, and -1 when the insert fails or the wait is
     * interrupted.
     */
    public final int createTab() {
        int newId;
        android.os.Looper current = android.os.Looper.myLooper();
        android.os.Looper mainLooper = android.os.Looper.getMainLooper();
        if (current != mainLooper) {
            // Off the main thread the work is posted along with a one-slot result array and a
            // latch. The calling thread blocks until the latch is released and then returns the
            // slot's value.
            int[] result = new int[1];
            CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(new TabCreateRunnable(this, result, latch, (byte) 4));
            try {
                latch.await();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                // Interruption returns -1 without waiting for the posted task.
                return -1;
            }

            return result[0];
        }

        newId = -1;
        synchronized (this) {
            // Twenty is both the tab cap and the end of the id range searched below.
            if (this.tabs.size() >= 20) {
                this.tabs.size();
                return -2;
            }

            HashSet usedIds = new HashSet();
            Iterator iter = this.tabs.iterator();

            while (iter.hasNext()) {
                usedIds.add(((MediaEntry) iter.next()).type);
            }

            // the new tab takes the lowest free id below 20
            int candidate = 0;

            // For example, used ids {0, 1, 3} stop the loop at 2.
            while (candidate < 20) {
                if (!usedIds.contains(candidate)) {
                    newId = candidate;
                    break;
                }

                ++candidate;
            }

            MediaEntry info = new MediaEntry();
            info.type = newId;
            info.path = com.welrovex.chaos.os.CRuntime.appContext.getResources().getString(R.string.home_page);
            info.title = "about:blank";
            info.size = info.dateAdded = System.currentTimeMillis();
            // List, map and currentTabId change only after the row is inserted, so a failed insert
            // leaves them as they were.
            if (tabDao.insert(info)) {
                this.tabs.add(info);
                // The new view starts blank and is registered under the new id before it becomes
                // current.
                CVideoDetectWebView webView = new CVideoDetectWebView(this.activity, this, info.type);
                webView.loadUrl("about:blank");
                this.webViews.put(info.type, webView);
                this.currentTabId = info.type;
                this.tabs.size();
                BrowserHomeFragment temp = this.browserFragment;
                if (temp != null) {
                    // When a fragment is attached, it refreshes its tab list.
                    temp.updateList();
                }

                return newId;
            }
        }

        this.tabs.size();
        return -1;
    }

    /**
     * Deletes the tab's row, record and view, keeps at least one tab open, and moves to the first
     * remaining tab when the closed tab was current. Returns the record's former index, or -1 when
     * the delete throws or no record matched.
     */
    public final int closeTab(int tabId) {
        int removedIndex = -1;
        synchronized (this) {
            ConnectionContext dao = this.tabDao;
            dao.getClass();
            // The row is deleted first. If that throws, nothing in memory changes and -1 is
            // returned.
            try {
                ((SharedState) dao.sharedState).execSqlQuietly("delete from BrowserTabInfo where id=?", new String[]{tabId + ""});
            } catch (Exception e) {
                e.printStackTrace();
                return removedIndex;
            }

            Iterator iter = this.tabs.iterator();
            for (int index = 0; iter.hasNext(); ++index) {
                if (((MediaEntry) iter.next()).type != tabId) {
                    continue;
                }

                // Removing by index and breaking at once means the iterator is never used after
                // the list changes.
                this.tabs.remove(index);
                removedIndex = index;
                break;
            }

            CVideoDetectWebView webView = (CVideoDetectWebView) this.webViews.remove(tabId);
            if (webView != null) {
                // The view goes to a task run 200 ms later on the main thread, and an event naming
                // the tab is posted with the view's context.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedDownloadTask(webView, (byte) 9), 200);
                Context context = webView.getContext();
                AppEventBus.getDefault().post(new NavigationTask(context, tabId, (byte) 0));
            }
        }

        // created outside the lock: off the main thread createTab waits for the main thread
        if (this.tabs.size() == 0) {
            this.createTab();
        }

        synchronized (this) {
            // When the closed tab was current, the manager switches to whatever record is now
            // first and restores its saved state.
            if (this.currentTabId == tabId) {
                this.switchTab(((MediaEntry) this.tabs.get(0)).type, true);
            }

            BrowserHomeFragment temp = this.browserFragment;
            if (temp != null) {
                temp.updateList();
            }

            return removedIndex;
        }
    }

    /**
     * Returns the current tab's view. It first creates a tab when none is selected, and builds the
     * view through switchTab when the map has none.
     */
    public final CVideoDetectWebView getCurrentWebView() {
        Object view;
        if (this.currentTabId == -1) {
            this.createTab();
        }

        synchronized (this) {
            view = this.webViews.get(this.currentTabId);
            if (((CVideoDetectWebView) view) == null) {
                // restore is false here, so a record found by switchTab starts blank rather than
                // from saved state.
                this.switchTab(this.currentTabId, false);
                view = this.webViews.get(this.currentTabId);
            }
        }

        return (CVideoDetectWebView) view;
    }

    /**
     * Acts on a detected video URL only while the fragment's activity is alive and the URL equals
     * the fragment's pendingUrl.
     */
    public final void onDetectedUrl(String videoUrl) {
        BrowserHomeFragment fragment = this.browserFragment;
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            boolean isCurrentUrl = TextUtils.equals(videoUrl, fragment.pendingUrl);
            if (isCurrentUrl) {
                // The preference defaults to 1 and is set to 0 right away, so the tip and the
                // analytics event fire only the first time.
                int detectCount = Prefs.getInt("TIP_FIRST_DETECTED", 1);
                if (detectCount == 1) {
                    Prefs.putInt(0, "TIP_FIRST_DETECTED");
                    FirebaseAnalyticsBridge.logFirebaseEvent("First_Sniffing");
                    fragment.getActivity().runOnUiThread(new FragmentUiUpdater(fragment, (byte) 5));
                }

                // on a detector thread getCurrentWebView only posts the making of a view the
                // current tab lacks; such a tab, not yet shown, has no videos to show
                CVideoDetectWebView current = TabManager.getInstance().getCurrentWebView();
                if (current == null) {
                    return;
                }

                List<com.daldato.cloneapp.privacyspace.browser.entity.CVideo> detectedVideos = current.getDetectedVideo();
                Dialog detectDialog = fragment.detectVideosDialog;
                // An open detection dialog is refreshed only when its list size differs from the
                // current view's detected videos.
                if (detectDialog != null && detectDialog.isShowing() && fragment.detectedVideos.size() != detectedVideos.size()) {
                    fragment.getActivity().runOnUiThread(new OpcodeRunnable(fragment, detectedVideos, false, (byte) 17));
                }

                // This UI update is posted for every matching detection.
                fragment.getActivity().runOnUiThread(new FragmentUiUpdater(fragment, (byte) 6));
            }
        }
    }

    /**
     * Replaces any open notice dialog with a centered, cancelable save-image tip whose click
     * handler gets both URLs. Any failure is printed and swallowed.
     */
    public final void showSaveImageTip(String imageUrl, String pageUrl) {
        BrowserHomeFragment fragment = this.browserFragment;
        if (fragment != null) {
            try {
                Dialog saveTipDialog = fragment.noticeDialog;
                if (saveTipDialog != null) {
                    saveTipDialog.dismiss();
                }

                fragment.noticeDialog = new StyledDialog(fragment.getActivity(), R.style.DialogNoAnimation);
                fragment.noticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View tipView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_save_image_tip, null, false);
                tipView.setOnClickListener(new MediaClickListener(fragment, imageUrl, pageUrl, (byte) 7));
                fragment.noticeDialog.setContentView(tipView);

                // The params start from the window's own attributes, then take wrap-content size
                // and a 0.6 dim amount, and are applied after show().
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = fragment.noticeDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                fragment.noticeDialog.setCancelable(true);
                params.copyFrom(window.getAttributes());
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.dimAmount = 0.6f;
                fragment.noticeDialog.show();
                window.setAttributes(params);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the scanning tip to the UI thread, but only while the fragment and its activity are
     * alive.
     */
    public final void showScanningTip() {
        BrowserHomeFragment fragment = this.browserFragment;
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new VideoDetectTask(fragment, (byte) 6));
        }
    }

    /**
     * Posts the empty-result tip only when the current view has detected no videos.
     */
    public final void showEmptyVideoTip() {
        BrowserHomeFragment fragment = this.browserFragment;
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            List<com.daldato.cloneapp.privacyspace.browser.entity.CVideo> detectedVideos = TabManager.getInstance().getCurrentWebView().getDetectedVideo();
            if (detectedVideos.size() == 0) {
                fragment.getActivity().runOnUiThread(new VideoDetectTask(fragment, (byte) 7));
            }
        }
    }

    /**
     * Writes the URL, the title and the current time as lastUpdateTime into the first record with
     * this id and into its row. An unknown id changes nothing.
     */
    public final void updateTabInfo(int tabId, String url, String title) {
        Iterator iter = this.tabs.iterator();
        while (iter.hasNext()) {
            MediaEntry info = (MediaEntry) iter.next();
            if (info.type != tabId) {
                continue;
            }

            // As elsewhere, title holds the URL and path holds the page title.
            info.title = url;
            info.path = title;
            info.size = System.currentTimeMillis();
            HashMap values = new HashMap();
            values.put("lastUrl", info.title);
            values.put("lastTitle", info.path);
            values.put("lastUpdateTime", Long.valueOf(info.size));
            this.tabDao.update(tabId, values);
            break;
        }
    }

    /**
     * Snapshots the view's drawing cache into a thumbnail. It stores the thumbnail in the tab's
     * record and as a JPEG blob in its row, with a fresh lastUpdateTime. All errors are printed
     * and ignored.
     */
    public final void saveScreenshot(int tabId, WebView webView) {
        try {
            webView.setDrawingCacheEnabled(true);
            Bitmap originalBitmap = webView.getDrawingCache();
            if (originalBitmap != null) {
                Bitmap bitmap = Bitmap.createBitmap(originalBitmap);
                webView.setDrawingCacheEnabled(false);
                if (bitmap != null && !bitmap.isRecycled()) {
                    int screenWidth = ScreenUtil.getScreenWidth(com.welrovex.chaosapp.application.BLYApplication.instance);
                    // The thumbnail is a quarter of the screen width with a 4:5 shape. On a
                    // 1080-pixel-wide screen it is 270 by 337, since 1350 / 4 is truncated.
                    int thumbWidth = screenWidth / 4;
                    int thumbHeight = 5 * thumbWidth / 4;
                    bitmap = com.daldato.cloneapp.privacyspace.browser.utils.BitmapUtil.scaleBitmap(bitmap, thumbWidth, thumbHeight);
                    for (Object o : this.tabs) {
                        MediaEntry info = (MediaEntry) o;
                        if (info.type != tabId) {
                            continue;
                        }

                        info.thumbnail = bitmap;
                        info.size = System.currentTimeMillis();
                        HashMap updateValues = new HashMap();
                        byte[] screenshotBytes = null;
                        if (info.thumbnail != null) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            // Quality-100 JPEG bytes fill the screenshot column, which the
                            // constructor decodes back into a thumbnail.
                            info.thumbnail.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, outputStream);
                            screenshotBytes = outputStream.toByteArray();
                        }

                        updateValues.put("screenshot", screenshotBytes);
                        updateValues.put("lastUpdateTime", info.size);
                        this.tabDao.update(tabId, updateValues);
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
