/*
 * Keeps the browser's tab list and one WebView per open tab, and forwards each WebView event to a
 * single registered callback. The tab records are loaded from BrowserTabInfoDao when the singleton
 * is built, and every change is written to the database before the in-memory list is touched.
 * WebViews are created lazily by switchTab or createTab and stored by tab id, and both of those
 * methods are always run on the main looper. A view's navigation state is saved as a parcelled
 * Bundle in a per-tab file on a pool thread, and restoreTabState reads it back later. setActivity
 * must be called before any view is built, because each new view gets that activity as its
 * context.
 */
package com.daldato.cloneapp.privacyspace.browser.tabs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.utils.FileUtils;
import com.welrovex.chaosapp.application.BLYApplication;
import com.welrovex.dkplat.DensityUtils;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.db.BrowserHistoryDao;
import com.daldato.cloneapp.privacyspace.browser.db.BrowserTabInfoDao;
import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.utils.BitmapUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.CloseableUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.ThreadPoolFactory;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;
import unnamed.BrowserTabJsBridge;
import unnamed.TabFiles;
import unnamed.TabManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class BrowserTabsManager implements CVideoDetectWebView.CWebViewCallback {
    /**
     * Caps the number of tabs createTab allows and also sets the id range allocateId searches, so
     * tab ids run from 0 to 19.
     */
    private final static int MAX_TABS = 20;
    /**
     * The constructor replaces this with the localized home page string, and switchTab uses it as
     * the title of the records it creates.
     */
    public static String DEFAULT_TITLE = "主页";

    /**
     * Raw list of BrowserTabInfo records that mirrors the database rows; getTabs hands out this
     * same list object.
     */
    List tabs = null;
    private BrowserTabInfoDao tabInfoDao;
    private BrowserHistoryDao historyDao;

    /**
     * A value of -1 means no tab is selected, and getOrCreateCurrentView reacts to it by creating
     * a tab.
     */
    int currentTabId = -1;

    CVideoDetectWebView.CWebViewCallback callback;
    /**
     * Passed as the context to every CVideoDetectWebView built here, and returned by getActivity.
     */
    DownloadVideoActivity activity;
    /**
     * Starts true, and is cleared the first time switchTab would restore a saved tab; that first
     * restore is skipped and the view is left without a loaded page.
     */
    private boolean skipRestore = true;
    /**
     * Allows only one restore of an already-created view whose URL is still empty, on the first
     * switch that finds it that way.
     */
    private boolean pendingReload = true;
    /**
     * Maps a tab id (Integer) to its live CVideoDetectWebView; it holds only views built since the
     * last destroyAllViews or clearAllData.
     */
    private Map webViews;

    private static volatile BrowserTabsManager instance;

    /**
     * Locks on the class on every call and builds the manager on first use, which loads every tab
     * record from the database at that point.
     */
    public static BrowserTabsManager getInstance() {
        synchronized (BrowserTabsManager.class) {
            if (instance == null) {
                instance = new BrowserTabsManager();
            }
            return instance;
        }
    }

    /**
     * Turns cookies on, opens both DAOs and loads all saved tabs; no WebView is created yet.
     */
    public BrowserTabsManager() {
        CookieSyncManager.createInstance(BLYApplication.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 初始化DAO
        tabInfoDao = new BrowserTabInfoDao(BLYApplication.getContext());
        historyDao = new BrowserHistoryDao(BLYApplication.getContext());

        // 从数据库加载所有标签页信息
        tabs = tabInfoDao.getAll();
        // With an empty table currentTabId stays -1, so the first getOrCreateCurrentView call
        // creates a tab.
        if(!tabs.isEmpty()) {
            this.currentTabId = ((BrowserTabInfo) tabs.get(0)).getTabId();
        }
        DEFAULT_TITLE = BLYApplication.getContext().getString(R.string.home_page); // 主页标题;
        webViews = new HashMap();
    }

    /**
     * Returns the lowest id from 0 to MAX_TABS-1 that no record uses; for example, ids {0, 1, 3}
     * give 2, and -1 comes back only when all 20 ids are taken.
     */
    private int allocateId() {
        Set idSet = new HashSet();
        for (BrowserTabInfo info : (List<BrowserTabInfo>) tabs) {
            idSet.add(info.tabId);
        }

        // 按序查找未使用的ID
        for (int i = 0; i < MAX_TABS; i++) {
            if (!idSet.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called off the main thread, this only posts itself to the main looper and returns before the
     * switch happens. On the main thread it makes tabId current and builds its view if needed. A
     * record found with reload=true restores saved state, reload=false loads a blank page, and a
     * missing record gets a new one with the default title.
     */
    public void switchTab(int tabId, boolean reload) {
        // 确保在主线程中执行UI操作
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 如果不在主线程，则切换到主线程，使用 Handler 切换到主线程执行
            new Handler(Looper.getMainLooper()).post(() -> switchTabOnMain(tabId, reload));
            return;
        }
        this.currentTabId = tabId;
        CVideoDetectWebView webView = (CVideoDetectWebView) this.webViews.get(tabId);
        if (webView == null) {
            CVideoDetectWebView newWebView = new CVideoDetectWebView(this.activity, TabManager.getInstance(), this.currentTabId);
            BrowserTabJsBridge bridge = new BrowserTabJsBridge();
            bridge.webView = newWebView;
            newWebView.addJavascriptInterface(bridge, "DwJsI");
            // The view is stored before any early return below, so later lookups find it even when
            // skipRestore stops the load.
            this.webViews.put(this.currentTabId, newWebView);
            BrowserTabInfo tabInfo = this.findTabInfo(tabId);
            if (tabInfo != null) {
                // When this one-time return is taken, the loop that pauses the other views further
                // down is also skipped.
                if (this.skipRestore) {
                    this.skipRestore = false;
                    return;
                }

                if (reload) {
                    this.restoreTabState(newWebView, tabId, tabInfo);
                } else {
                    newWebView.loadUrl("about:blank");
                }
            } else {
                BrowserTabInfo newInfo = new BrowserTabInfo();
                newInfo.tabId = tabId;
                newInfo.setLastTitle(DEFAULT_TITLE);
                newInfo.setLastUrl("about:blank");
                long t = System.currentTimeMillis();
                newInfo.setCreatedTime(t);
                newInfo.setLastUpdateTime(t);
                // The record joins the in-memory list only if the database insert succeeds, so the
                // list never holds a row the table lacks.
                if (this.tabInfoDao.save(newInfo)) {
                    this.tabs.add(newInfo);
                }

                newWebView.loadUrl("about:blank");
            }
        } else {
            webView.onResume();
            // An empty URL means the view was created but never loaded, for example after the
            // skipped first restore, so this is where saved state gets applied later.
            if (this.pendingReload && TextUtils.isEmpty(webView.getUrl())) {
                this.pendingReload = false;
                BrowserTabInfo tabInfo = this.findTabInfo(tabId);
                if (tabInfo != null) {
                    if (this.skipRestore) {
                        this.skipRestore = false;
                        return;
                    }

                    this.restoreTabState(webView, tabId, tabInfo);
                } else {
                    webView.loadUrl("about:blank");
                }
            }

            // Every switch to an existing view writes its current URL, title and timestamp back to
            // the record and the database.
            this.updateTabInfo(webView.tabId, webView.getUrl(), webView.getTitle());
        }

        // 暂停其他标签页的WebView
        if (this.webViews.size() > 1) {
            Iterator webViewIterator = this.webViews.entrySet().iterator();
            while (webViewIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) webViewIterator.next();
                if (((Integer) entry.getKey()).intValue() != tabId) {
                    ((CVideoDetectWebView) entry.getValue()).onPause();
                }
            }
        }
    }

    /**
     * 在主线程中切换标签页
     */
    private void switchTabOnMain(int tabId, boolean reload) {
        switchTab(tabId, reload);
    }

    /**
     * 在主线程中创建标签页并放回标签页ID
     */
    private void createTabOnMain(int[] resultId, CountDownLatch latch) {
        resultId[0] = createTab();
        latch.countDown();
    }

    /**
     * Prefers the saved Bundle; with no usable state file it loads the record's last URL, or a
     * blank page when that URL is null.
     */
    private void restoreTabState(WebView wv, int tabId, BrowserTabInfo ti) {
        Bundle bundle = this.readTabState(BLYApplication.getContext(), tabId);
        if (bundle != null && !bundle.isEmpty()) {
            wv.restoreState(bundle);
        } else {
            String url = ti.lastUrl;
            if (url == null) {
                url = "about:blank";
            }
            wv.loadUrl(url);
        }
    }

    /**
     * Returns null when the file is missing, empty or can't be parsed. The bytes are unmarshalled
     * into a Parcel and its position is rewound to 0 so the Bundle is read from the start. A file
     * that fails to parse is deleted, so the next restore falls back to the last URL.
     */
    private Bundle readTabState(Context context, int tabId) {
        File tabFile = TabFiles.getTabFile(context, tabId);
        if (tabFile.exists()) {
            FileInputStream fis = null;

            Bundle result;
            try {
                Bundle bundle;
                try {
                    fis = new FileInputStream(tabFile);
                    byte[] data = FileUtils.readStreamBytes(fis);
                    if (data == null || data.length <= 0) {
                        return null;
                    }

                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.unmarshall(data, 0, data.length);
                        parcel.setDataPosition(0);
                        bundle = Bundle.CREATOR.createFromParcel(parcel);
                    } finally {
                        parcel.recycle();
                    }
                } catch (Exception e) {
                    // 读取失败时删除损坏的状态文件
                    if (tabFile.exists()) {
                        tabFile.delete();
                    }

                    return null;
                }

                result = bundle;
            } finally {
                // Runs on every path, including the early return on empty data, so the stream is
                // always closed.
                CloseableUtil.closeQuietly(fis);
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * saveState runs on the calling thread, while the marshalling and file write happen on a pool
     * thread. The method returns true before the write finishes, and write errors are swallowed.
     */
    private boolean saveTabState(CVideoDetectWebView webView, int tabId) {
        final Bundle state = new Bundle();
        webView.saveState(state);
        ThreadPoolFactory.getInstance()
                .execute(new Runnable() {
                    public void run() {
                        Parcel p = Parcel.obtain();
                        state.writeToParcel(p, 0);
                        p.setDataPosition(0);
                        FileOutputStream fos = null;

                        try {
                            try {
                                byte[] data = p.marshall();
                                fos = new FileOutputStream(TabFiles.getTabFile(webView.getContext(), tabId));
                                fos.write(data);
                                String msg = DEFAULT_TITLE + data.length;
                            } catch (Exception e) {
                                String msg = DEFAULT_TITLE;
                            }

                        } finally {
                            CloseableUtil.closeQuietly(fos);
                            p.recycle();
                        }
                    }
                });
        return true;
    }

    /**
     * Deletes the tab's state file on a pool thread, so the file may still exist right after this
     * returns.
     */
    private void deleteTabFile(final Context c, final int tabId) {
        ThreadPoolFactory.getInstance()
                .execute(new Runnable() {
                    public void run() {
                        File tf = TabFiles.getTabFile(c, tabId);
                        if (tf != null && tf.exists()) {
                            try {
                                String msg = DEFAULT_TITLE + tabId;
                                tf.delete();
                            } catch (Exception e) {
                                String msg = DEFAULT_TITLE;
                            }

                        }
                    }
                });
    }

    /**
     * Clears the current result held by the view's request queue, then blanks the page both by
     * loading about:blank and by emptying the body through script. It may create a tab first if
     * none is selected.
     */
    public void resetCurrentView(){
        CVideoDetectWebView cuView = this.getOrCreateCurrentView();
        if(cuView != null){
            cuView.client.requestQueue.clearCurrentResult();
            cuView.loadUrl("about:blank");
            cuView.evaluateJavascript("document.body.innerHTML = '';", null);
            cuView.invalidate();
        }
    }

    public void setCallback(CVideoDetectWebView.CWebViewCallback callback) {
        this.callback = callback;
    }

    public void setActivity(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Besides returning the current view, every call takes a fresh thumbnail of it and writes it
     * to the tab record and the database.
     */
    public CVideoDetectWebView getCurrentView() {
        CVideoDetectWebView webView = this.getOrCreateCurrentView();
        if (webView != null) {
            this.captureScreenshot(webView.tabId, webView);
            return webView;
        } else {
            return null;
        }
    }

    // 更新标签信息（URL/标题）
    public void updateTabInfo(int tabId, String url, String title) {
        for (BrowserTabInfo ti : (List<BrowserTabInfo>) tabs) {
            if (ti.tabId == tabId) {
                ti.lastUrl = url;
                ti.lastTitle = title;
                ti.lastUpdateTime = System.currentTimeMillis();

                Map updates = new HashMap();
                updates.put("lastUrl", ti.getLastUrl());
                updates.put("lastTitle", ti.getLastTitle());
                updates.put("lastUpdateTime", ti.getLastUpdateTime());
                // 更新数据库
                tabInfoDao.updateTab(tabId, updates);
                break;
            }
        }
    }

    // 截取当前标签截图
    public void captureScreenshot(int tabId, WebView webView) {
        try {
            if (webView != null) {
                webView.setDrawingCacheEnabled(true);
                Bitmap screenshot = webView.getDrawingCache();

                if (screenshot != null) {
                    // 创建截图的副本
                    Bitmap screenshotCopy = Bitmap.createBitmap(screenshot);
                    webView.setDrawingCacheEnabled(false);

                    if (screenshotCopy != null && !screenshotCopy.isRecycled()) {
                        // 压缩图片
                        int c = DensityUtils.getScreenWidth(BLYApplication.getContext());
                        int desW = c / 4;
                        int destH = desW * 5 / 4;
                        Bitmap scaledBitmap = BitmapUtil.scaleBitmap(screenshotCopy, desW, destH);

                        for (BrowserTabInfo tabInfo : (List<BrowserTabInfo>) tabs) {
                            if (tabInfo.tabId == tabId) {
                                // 更新内存中的tab信息
                                tabInfo.setScreenshot(scaledBitmap);
                                tabInfo.lastUpdateTime = System.currentTimeMillis();

                                // 更新数据库文件数据
                                Map updates = new HashMap();
                                updates.put("screenshot", tabInfo.getScreenshot());
                                updates.put("lastUpdateTime", tabInfo.getLastUpdateTime());
                                tabInfoDao.updateTab(tabId, updates);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 实现回调方法
    @Override
    public void onPageStarted() {
        if (this.callback != null)
            this.callback.onPageStarted();
    }

    @Override
    public void onVideoDetected(String vUuid, CVideo cv) {
        if (this.callback != null)
            this.callback.onVideoDetected(vUuid, cv);
    }

    @Override
    public void onPageFinished() {
        if (this.callback != null)
            this.callback.onPageFinished();
    }

    @Override
    public void onDownloadStart(String dUrl) {
        if (this.callback != null)
            this.callback.onDownloadStart(dUrl);
    }

    @Override
    public void onPageChanged(String url, String title) {
        if (this.callback != null)
            this.callback.onPageChanged(url, title);
    }

    @Override
    public void onRefererChanged(String refererUrl) {
        if (this.callback != null)
            this.callback.onRefererChanged(refererUrl);
    }

    @Override
    public void onTabsChanged() {
        if (this.callback != null)
            this.callback.onTabsChanged();
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public void onBlobVideoFound(String blobVideoUrl) {
        if (this.callback != null)
            this.callback.onBlobVideoFound(blobVideoUrl);
    }

    @Override
    public void onBlobVideoSchemeFound(String blobVideoScheme, String blobVideoUrl) {
        if (this.callback != null)
            this.callback.onBlobVideoSchemeFound(blobVideoScheme, blobVideoUrl);
    }

    /**
     * Saves each view's state, then stops and destroys it; an exception on one view is ignored so
     * the others are still processed. The tab records and currentTabId are kept, so the next
     * getOrCreateCurrentView rebuilds the current view through switchTab.
     */
    public void destroyAllViews() {
        Iterator it = this.webViews.entrySet().iterator();

        while (it.hasNext()) {
            try {
                Map.Entry entry = (Map.Entry) it.next();
                Integer id = (Integer) entry.getKey();
                CVideoDetectWebView v = (CVideoDetectWebView) entry.getValue();
                this.saveTabState(v, id.intValue());
                v.stopLoading();
                v.destroy();
            } catch (Exception e) {
            }
        }

        this.webViews.clear();
    }

    // 修改createTab方法处理跨线程调用
    public int createTab() {
        // 确保在主线程中执行UI操作
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final int[] resultId = new int[1];
            final CountDownLatch latch = new CountDownLatch(1);

            new Handler(Looper.getMainLooper()).post(() -> createTabOnMain(resultId, latch));

            try {
                latch.await(); // 等待主线程完成创建标签页操作
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -1;
            }
            return resultId[0];
        } else {
            synchronized (this) {
                int tabSize = tabs.size();
                if (tabSize >= MAX_TABS) {
                    return -2;
                }
                int tabId = this.allocateId();
                // 创建新标签
                BrowserTabInfo newTab = new BrowserTabInfo();
                newTab.tabId = tabId;
                newTab.setLastTitle(CRuntime.context.getResources().getString(R.string.home_page));
                newTab.setLastUrl("about:blank");
                long t = System.currentTimeMillis();
                newTab.setCreatedTime(t);
                newTab.setLastUpdateTime(t);

                // 存入数据库
                if(this.tabInfoDao.save(newTab)) {
                    tabs.add(newTab);
                    CVideoDetectWebView newWebView = new CVideoDetectWebView(this.activity, TabManager.getInstance(), newTab.tabId);
                    newWebView.loadUrl("about:blank");
                    webViews.put(newTab.tabId, newWebView);
                    currentTabId = newTab.tabId;
                    tabSize = tabs.size();
                    if(null != callback)
                        callback.onTabsChanged();
                    return tabId;
                }
            }
            return -1;
        }
    }

    // 获取当前标签页WebView，如果没有则新建一个WebView
    public CVideoDetectWebView getOrCreateCurrentView() {
        if (currentTabId== -1) { // 没有标签页先创建一个标签页,再切换
            createTab();
        }
        synchronized (this) {

            // 获取当前标签页的WebView
            CVideoDetectWebView cwv = (CVideoDetectWebView)this.webViews.get(this.currentTabId);
            if(cwv != null) {
                return cwv;
            }

            this.switchTab(this.currentTabId,false);
            return (CVideoDetectWebView)this.webViews.get(this.currentTabId);
        }

    }

    // 关闭标签
    public int closeTab(int tabId) {
        int index = -1;
        synchronized (this) {
            // 更新数据库，移除关闭标签
            // 若更新数据库成功则操作内存中的信息; 若更新数据库失败则不操作内存信息
            if (this.tabInfoDao.deleteTab(tabId)) {
                for (int i = 0; i < this.tabs.size(); i++) {
                    if (((BrowserTabInfo) this.tabs.get(i)).tabId == tabId) {
                        // 更新内存中的标签信息
                        this.tabs.remove(i);
                        index = i;
                        break;
                    }
                }

                // Taking the view out of the map right away means no lookup returns it during the
                // destroy delay.
                CVideoDetectWebView webView = (CVideoDetectWebView) this.webViews.remove(tabId);
                if (webView != null) {
                    // 延迟销毁WebView
                    final CVideoDetectWebView closeWebView = webView;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            closeWebView.destroy();
                        }
                    }, 200L);

                    this.deleteTabFile(webView.getContext(), tabId);
                }

            } else {
                return -1;
            }
        }

        // 没有标签页时新建一个
        if(tabs.size() == 0){
            createTab();
        }
        synchronized (this) {
            // 更新当前标签页
            if (this.currentTabId == tabId) {
                // The closed tab was current, so the first remaining tab is selected and its saved
                // state is restored.
                this.switchTab(((BrowserTabInfo) this.tabs.get(0)).getTabId(), true);
            }

            // 通知标签变化
            if(null != this.callback)
                this.callback.onTabsChanged();
            return index;
        }
    }

    // 清除所有选项卡
    public void clearAllData() {
        // 1. 清除数据库记录
        boolean simdb =  this.tabInfoDao.deleteAll();
        if(simdb){
            // 2. 清除内存中的WebView和标签信息
            this.tabs.clear();
            Collection wvs = this.webViews.values();
            if(wvs != null){
                Iterator wit = wvs.iterator();
                while(wit.hasNext()){
                    CVideoDetectWebView cv = (CVideoDetectWebView)wit.next();
                    int tabId = cv.tabId;

                    cv.clearCache(true); // 清除缓存
                    cv.clearFormData();  // 清除表单数据

                    cv.destroy();  // 释放

                    // 删除标签文件
                    deleteTabFile(cv.getContext(), cv.tabId);
                }
            }
            this.webViews.clear();

            // 3. 清除全局Web数据
            WebStorage.getInstance().deleteAllData();  // 清除存储
            // Passing null means no completion callback; flush then writes the cookie store's
            // cleared state to disk.
            CookieManager.getInstance().removeAllCookies(null); // 清除cookie
            CookieManager.getInstance().flush();           // 刷新cookie

            // 新建一个默认标签页
            createTab();
        }
    }

    /**
     * Returns the first record with this id, or null when there is none.
     */
    public BrowserTabInfo findTabInfo(int tabId) {
        for (BrowserTabInfo t : (List<BrowserTabInfo>) this.tabs) {
            if (t.tabId == tabId) {
                return t;
            }
        }
        return null;
    }

    @Override
    public void onUrlLoaded(String url) {
        if(null != this.callback)
            this.callback.onUrlLoaded(url);
    }

    /**
     * Callers get the live list, so any change they make also changes the manager's state.
     */
    public List getTabs() {
        return this.tabs;
    }

    @Override
    public void onVideosCleared() {
        if(null != this.callback)
            this.callback.onVideosCleared();
    }

    public int getCurrentTabId() {
        return this.currentTabId;
    }

    @Override
    public void onVideoUrlFound(String videoUrl) {
        if(null != this.callback)
            this.callback.onVideoUrlFound(videoUrl);
    }

    @Override
    public void onProgressChanged(int percent) {
        if(null != this.callback)
            this.callback.onProgressChanged(percent);
    }
}
