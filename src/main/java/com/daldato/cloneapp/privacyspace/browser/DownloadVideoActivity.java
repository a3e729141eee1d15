/*
 * Hosts a two-page ViewPager2 that pairs a browser fragment (page 0) with a privacy album fragment
 * (page 1), plus a full-screen photo detail overlay with back, delete, revert and menu buttons.
 * onCreate starts the shared NetworkStateManager listening through a broadcast receiver and, on
 * API 28 and up, a default network callback, and it registers downloadReceiver for the app's own
 * actions. onDestroy undoes both, saves and destroys every WebView held by TabManager, and brings
 * MainActivity's task to the front. URLs that arrive before the browser fragment's view is ready
 * are parked in pendingUrl, and the detail overlay acts on currentPath, which showPhotoPreview
 * sets and onClick reads.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.NewVideoCountRunnable;
import unnamed.AppConfig;
import unnamed.AppUiHelper;
import unnamed.BackPressCallback;
import unnamed.BannerAdLoader;
import androidx.viewbinding.ViewBinding;
import unnamed.BrowserHomeFragment;
import unnamed.ClickDispatcher2;
import unnamed.ConsentManager;
import unnamed.DatabaseHolder;
import unnamed.DelayedRunnable;
import unnamed.DialogCancelListener;
import unnamed.DispatchReceiver;
import unnamed.DownloadItem;
import unnamed.DispatchRunnable6;
import unnamed.ErrorReporter;
import unnamed.MenuClickListener;
import unnamed.NetworkCallbackImpl;
import unnamed.NetworkStateManager;
import unnamed.PageChangeCallback;
import unnamed.PhotoTapListener;
import unnamed.PrivacyAlbumFragment;
import unnamed.Prefs;
import unnamed.ReceiverHelper;
import unnamed.StringUtils;
import unnamed.StyledDialog;
import unnamed.TabManager;
import unnamed.TabPagerAdapter;
import unnamed.TaskExecutor;
import com.daldato.cloneapp.databinding.ActivityDownloadVideoBinding;
import unnamed.ViewFinder;
import unnamed.VersionUtils;
import unnamed.WebViewSaveTask;

public class DownloadVideoActivity extends PrivacyBaseActivity<ActivityDownloadVideoBinding> implements View.OnClickListener {



    public static final int defaultTab = 0;
    public long lastActionTime = 0L;

    public BrowserHomeFragment webFragment;
    public PrivacyAlbumFragment listFragment;

    /**
     * Holds a URL that loadUrl received while webFragment's view was not ready. loadUrl sets it
     * back to null whenever it can load directly.
     */
    public String pendingUrl;
    public DispatchReceiver downloadReceiver;
    public StyledDialog detailDialog;
    public StyledDialog openUrlDialog;
    public boolean firstRun = false;
    /** The POST_NOTIFICATIONS tip is shown once, the first time selected videos are downloaded. */
    public boolean showNotificationTip = true;

    /**
     * Path shown in the detail overlay. onClick passes it to the menu, revert and delete actions,
     * and it stays null until showPhotoPreview runs.
     */
    public String currentPath;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the activity. The delayed runnables posted in onCreate and onResume therefore run on that
     * thread.
     */
    public final Handler handler = new Handler();
    /**
     * Switches to the browser page first, then either loads now or defers. For example, a URL from
     * onNewIntent that arrives before the fragment's view exists is stored in pendingUrl and
     * nothing loads yet. A null url returns before the tab switch.
     */
    public final void loadUrl(String url) {
        if (url == null) {
            return;
        }
        selectTab(0);
        if (webFragment != null && webFragment.isViewReady()) {
            webFragment.loadSearchUrl(url, false, null, null);
            pendingUrl = null;
        } else {
            pendingUrl = url;
        }
    }

    public Dialog dialog;


    /**
     * Passing false jumps to the page without animation. Index 0 is the browser and 1 is the
     * album, in the order initViews adds them.
     */
    public final void selectTab(int tab) {
        binding.viewPager.setCurrentItem(tab, false);
    }

    /**
     * Writes the count both to the activity's tab counter and to the one inside the browser
     * fragment's layout. The second write is skipped while the fragment view isn't ready, and any
     * exception from it is only printed, so the first write stands.
     */
    public final void setTabCount(int count) {
        binding.tvTabCount.setText(count + "");
        try {
            if (webFragment != null && webFragment.isViewReady()) {
                webFragment.binding.tvTabCount.setText("" + count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean initialized = false;
    public boolean tabsLoaded = false;
    public boolean initProgress = true;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TabManager.getInstance().activity = this;

        // Start listening for network state changes
        NetworkStateManager networkStateManager = NetworkStateManager.getInstance(this);
        // The manager is a singleton, so a later activity instance that finds isListening true
        // skips registering a second receiver and callback.
        if (networkStateManager.isListening) {
            Log.d("NetworkStateManager", "\u5df2\u5728\u76d1\u542c\u4e2d\uff0c\u65e0\u9700\u91cd\u590d\u542f\u52a8");
        } else {
            networkStateManager.lastState = -1;
            Context context = networkStateManager.context;
            // A receiver left over from earlier is unregistered first, so only one stays
            // registered. A failure here is logged and ignored.
            if (networkStateManager.receiver != null) {
                try {
                    context.unregisterReceiver(networkStateManager.receiver);
                } catch (Exception e) {
                    Log.e("NetworkStateManager", "\u6ce8\u9500\u65e7\u5e7f\u64ad\u63a5\u6536\u5668\u5931\u8d25", e);
                }
            }
            networkStateManager.receiver = new DispatchReceiver(networkStateManager, (byte) 8);
            IntentFilter networkFilter = new IntentFilter();
            networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            networkFilter.addAction("android.net.wifi.STATE_CHANGE");
            networkFilter.addAction("android.intent.action.AIRPLANE_MODE");
            networkFilter.setPriority(1000);
            try {
                // needsReceiverFlags chooses ReceiverHelper's registration path. Otherwise the
                // plain two-argument registerReceiver is used.
                if (VersionUtils.needsReceiverFlags()) {
                    ReceiverHelper.registerReceiver(context, networkStateManager.receiver, networkFilter);
                } else {
                    context.registerReceiver(networkStateManager.receiver, networkFilter);
                }
                Log.d("NetworkStateManager", "\u5e7f\u64ad\u63a5\u6536\u5668\u5df2\u6ce8\u518c");
            } catch (Exception e) {
                Log.e("NetworkStateManager", "\u5e7f\u64ad\u63a5\u6536\u5668\u6ce8\u518c\u5931\u8d25", e);
                // Nulling the field on failure keeps onDestroy from trying to unregister a
                // receiver that was never registered.
                networkStateManager.receiver = null;
            }
            ConnectivityManager connectivityManager = networkStateManager.connectivityManager;
            // Network callbacks are handled only on API 28 (P) and up, both when removing an old
            // one and when registering a new one.
            if (networkStateManager.networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    connectivityManager.unregisterNetworkCallback(networkStateManager.networkCallback);
                } catch (Exception e) {
                    Log.e("NetworkStateManager", "\u6ce8\u9500\u65e7NetworkCallback\u5931\u8d25", e);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                NetworkCallbackImpl networkCallback = new NetworkCallbackImpl(networkStateManager, (byte) 1);
                networkStateManager.networkCallback = networkCallback;
                try {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                    Log.d("NetworkStateManager", "NetworkCallback\u5df2\u6ce8\u518c");
                } catch (Exception e) {
                    Log.e("NetworkStateManager", "NetworkCallback\u6ce8\u518c\u5931\u8d25", e);
                    // As with the receiver, a failed registration leaves the field null, so
                    // onDestroy skips it.
                    networkStateManager.networkCallback = null;
                }
            }
            // isListening becomes true once both registrations have been attempted, even if both
            // failed, so a later onCreate does not retry.
            networkStateManager.updateNetworkState();
            networkStateManager.isListening = true;
            Log.d("NetworkStateManager", "\u7f51\u7edc\u72b6\u6001\u76d1\u542c\u5df2\u542f\u52a8");
        }

        // Receives the app-specific actions added below and is unregistered in onDestroy.
        downloadReceiver = new DispatchReceiver(this, (byte) 4);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_MEDIA_UPDATE");
        intentFilter.addAction("ACTION_DOWNLOAD_STATUS_CHANGE");
        intentFilter.addAction("ACTION_NEW_DOWN_VIDEO_COUNT_UPDATE");
        intentFilter.addAction("ACTION_MEDIA_RENAME");
        intentFilter.addAction("ACTION_MEDIA_DELETE");
        intentFilter.addAction("ACTION_DOWNLOAD_SITE_UPDATE");
        intentFilter.addAction("FAV_UPDATE");
        if (VersionUtils.needsReceiverFlags()) {
            ReceiverHelper.registerReceiver(DownloadVideoActivity.this, downloadReceiver, intentFilter);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }
        // The stored value defaults to 1 and is written as 0 right away. firstRun is therefore
        // true only in the onCreate that finds 1 or no value stored.
        firstRun = Prefs.getInt("SP_MAIN_FIRST_RUN", 1) == 1;
        if (firstRun)
            Prefs.putInt(0, "SP_MAIN_FIRST_RUN");

        // Posted on handler, so it runs on the main thread about one second after onCreate.
        handler.postDelayed(new DelayedRunnable(this, (byte) 0), 1000);

        // Runs on TaskExecutor, so this work does not block onCreate.
        TaskExecutor.getInstance().execute(new DispatchRunnable6((byte) 4));
    }

    public boolean resumed = false;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, int deviceId) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, deviceId);
        // Request code 1024 is followed by the system prompt to ignore battery optimizations for
        // this package, which is addressed by a package: URI. This happens whatever grantResults
        // holds and only if the app is not already exempt. Any exception is printed and ignored.
        if (1024 == requestCode) {
            try {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                if (powerManager != null) {
                    if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        Uri data = Uri.parse("package:" + getPackageName());
                        intent.setData(data);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Tracks whether the activity is in the foreground; onPause clears it.
        resumed = true;

        handler.postDelayed(new DelayedRunnable(this, (byte) 1), 500);

        // Only the current tab's WebView is resumed here and paused in onPause. Other tabs'
        // WebViews are left as they are.
        WebView webView = TabManager.getInstance().getCurrentWebView();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;

        WebView webView = TabManager.getInstance().getCurrentWebView();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing tab extra yields -1, which leaves the page unchanged.
        int tab = intent.getIntExtra("tab", -1);
        if (tab != -1) {
            selectTab(tab);
        }
        String url = intent.getStringExtra("url");
        if (StringUtils.isNotEmpty(url)) {
            boolean isNewTab = intent.getBooleanExtra("isNewTab", false);
            // The new tab is added before loadUrl, so the URL loads into it. The tab is added only
            // if the fragment's view is ready; otherwise the URL goes into pendingUrl through
            // loadUrl.
            if (isNewTab) {
                if (webFragment != null && webFragment.isViewReady()) {
                    webFragment.addNewTab();
                }
            }
            loadUrl(url);
            hideDetailView();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Looks up each required view in turn, setting missingId just before each lookup. Breaking
        // out of the find block therefore reports the first view that is missing. iv_move_need_vip
        // and iv_nav_menu must exist but are not passed to the binding.
        View root = inflater.inflate(R.layout.activity_download_video, null, false);
        int missingId;
        find: {
            missingId = R.id.iv_detail_back;
            ImageView ivDetailBack = (ImageView) ViewFinder.findView(R.id.iv_detail_back, root);
            if (ivDetailBack == null) break find;
            missingId = R.id.iv_move_need_vip;
            if ((ImageView) ViewFinder.findView(R.id.iv_move_need_vip, root) == null) break find;
            missingId = R.id.iv_nav_home;
            ImageView ivNavHome = (ImageView) ViewFinder.findView(R.id.iv_nav_home, root);
            if (ivNavHome == null) break find;
            missingId = R.id.iv_nav_menu;
            if ((ImageView) ViewFinder.findView(R.id.iv_nav_menu, root) == null) break find;
            missingId = R.id.iv_nav_privacy_album;
            ImageView ivNavPrivacyAlbum = (ImageView) ViewFinder.findView(R.id.iv_nav_privacy_album, root);
            if (ivNavPrivacyAlbum == null) break find;
            missingId = R.id.iv_nav_tabs;
            ImageView ivNavTabs = (ImageView) ViewFinder.findView(R.id.iv_nav_tabs, root);
            if (ivNavTabs == null) break find;
            missingId = R.id.llBottom;
            LinearLayout llBottom = (LinearLayout) ViewFinder.findView(R.id.llBottom, root);
            if (llBottom == null) break find;
            missingId = R.id.ll_btn_detail_del;
            LinearLayout llBtnDetailDel = (LinearLayout) ViewFinder.findView(R.id.ll_btn_detail_del, root);
            if (llBtnDetailDel == null) break find;
            missingId = R.id.ll_btn_detail_menu;
            LinearLayout llBtnDetailMenu = (LinearLayout) ViewFinder.findView(R.id.ll_btn_detail_menu, root);
            if (llBtnDetailMenu == null) break find;
            missingId = R.id.ll_btn_detail_revert;
            LinearLayout llBtnDetailRevert = (LinearLayout) ViewFinder.findView(R.id.ll_btn_detail_revert, root);
            if (llBtnDetailRevert == null) break find;
            missingId = R.id.ll_nav_home;
            LinearLayout llNavHome = (LinearLayout) ViewFinder.findView(R.id.ll_nav_home, root);
            if (llNavHome == null) break find;
            missingId = R.id.ll_nav_menu;
            LinearLayout llNavMenu = (LinearLayout) ViewFinder.findView(R.id.ll_nav_menu, root);
            if (llNavMenu == null) break find;
            missingId = R.id.ll_nav_privacy_album;
            LinearLayout llNavPrivacyAlbum = (LinearLayout) ViewFinder.findView(R.id.ll_nav_privacy_album, root);
            if (llNavPrivacyAlbum == null) break find;
            missingId = R.id.ll_nav_tabs;
            LinearLayout llNavTabs = (LinearLayout) ViewFinder.findView(R.id.ll_nav_tabs, root);
            if (llNavTabs == null) break find;
            missingId = R.id.ll_view_detail;
            LinearLayout llViewDetail = (LinearLayout) ViewFinder.findView(R.id.ll_view_detail, root);
            if (llViewDetail == null) break find;
            missingId = R.id.ll_view_detail_bottom;
            LinearLayout llViewDetailBottom = (LinearLayout) ViewFinder.findView(R.id.ll_view_detail_bottom, root);
            if (llViewDetailBottom == null) break find;
            missingId = R.id.ll_view_detail_top;
            LinearLayout llViewDetailTop = (LinearLayout) ViewFinder.findView(R.id.ll_view_detail_top, root);
            if (llViewDetailTop == null) break find;
            missingId = R.id.photoView;
            PhotoView photoView = (PhotoView) ViewFinder.findView(R.id.photoView, root);
            if (photoView == null) break find;
            // The cast assumes the layout's root is a FrameLayout. That root is passed twice, once
            // as the binding root and once as another field.
            FrameLayout rootLayout = (FrameLayout) root;
            missingId = R.id.tv_new_video_count;
            TextView tvNewVideoCount = (TextView) ViewFinder.findView(R.id.tv_new_video_count, root);
            if (tvNewVideoCount == null) break find;
            missingId = R.id.tv_tab_count;
            TextView tvTabCount = (TextView) ViewFinder.findView(R.id.tv_tab_count, root);
            if (tvTabCount == null) break find;
            missingId = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(R.id.viewPager, root);
            if (viewPager == null) break find;
            return new ActivityDownloadVideoBinding(rootLayout, ivDetailBack, ivNavHome, ivNavPrivacyAlbum,
                    ivNavTabs, llBottom, llBtnDetailDel, llBtnDetailMenu,
                    llBtnDetailRevert, llNavHome, llNavMenu, llNavPrivacyAlbum,
                    llNavTabs, llViewDetail, llViewDetailBottom, llViewDetailTop,
                    photoView, rootLayout, tvNewVideoCount, tvTabCount, viewPager);
        }
        // Turns missingId into its resource name for the report. The method then returns null
        // instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {

        // Registered with this activity as the LifecycleOwner, so the dispatcher drops the
        // callback when the activity is destroyed.
        BackPressCallback callback = new BackPressCallback(DownloadVideoActivity.this, (byte) 1);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Scale and tap events each get their own PhotoTapListener instance.
        binding.photoView.setOnScaleChangeListener(new PhotoTapListener(this));
        binding.photoView.setOnPhotoTapListener(new PhotoTapListener(this));

        webFragment = new BrowserHomeFragment();
        listFragment = new PrivacyAlbumFragment();

        // The list order fixes the page indices that selectTab relies on: browser at 0, album at
        // 1.
        ArrayList fragments = new ArrayList<>();
        fragments.add(webFragment);
        fragments.add(listFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new PageChangeCallback(this, (byte) 1));

        // With no transformer and swiping disabled, users cannot drag between pages. An offscreen
        // limit of 2 keeps both fragments alive while the other page is shown.
        binding.viewPager.setPageTransformer(null);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(2);
        // The four bottom-bar buttons share MenuClickListener and are told apart by the byte codes
        // 4 to 7.
        binding.llNavHome.setOnClickListener(new MenuClickListener(this, (byte) 4));
        binding.llNavTabs.setOnClickListener(new MenuClickListener(this, (byte) 5));
        binding.llNavPrivacyAlbum.setOnClickListener(new MenuClickListener(this, (byte) 6));
        binding.llNavMenu.setOnClickListener(new MenuClickListener(this, (byte) 7));
        selectTab(0);
        // This shows nothing unless listFragment's view is already ready when initViews runs.
        updateNewVideoCount();

        binding.ivDetailBack.setOnClickListener(this);
        binding.llBtnDetailDel.setOnClickListener(this);
        binding.llBtnDetailRevert.setOnClickListener(this);
        binding.llBtnDetailMenu.setOnClickListener(this);

        if (getIntent().getBooleanExtra("FromNotify", false)) {
            selectTab(0);
        }
        AppConfig instance = AppConfig.INSTANCE;
        // Consent is requested only for users who are not new and only while ConsentManager
        // reports that ads are allowed.
        if ( !instance.isNewUser &&  ConsentManager.getInstance().adsAllowed) {
            ConsentManager.getInstance().requestConsent(this);
        }

    }

    @Override
    public void onClick(View view) {
        // The back button only hides the overlay. The other three buttons hand currentPath to a
        // menu, a revert dialog or a delete dialog.
        int id = view.getId();
        if (id == R.id.iv_detail_back) {
            hideDetailView();
            return;
        }
        if (id == R.id.ll_btn_detail_menu) {
            AppUiHelper.showLocalMediaMenu(this, currentPath);
        } else if (id == R.id.ll_btn_detail_revert) {
            listFragment.showRevertDialog(currentPath);
        } else if (id == R.id.ll_btn_detail_del) {
            listFragment.showDeleteDialog(currentPath);
        }
    }

    /** Shows the photo at path in the detail view; the detail buttons then act on that path. */
    public final void showPhotoPreview(String path) {
        currentPath = path;
        com.bumptech.glide.Glide.with(this).load(path).into(binding.photoView);
        binding.llViewDetail.setVisibility(View.VISIBLE);
    }

    /** A video download finished: it counts as new and the album tab's badge shows it. */
    public final void onDownloadFinished(DownloadItem item) {
        runOnUiThread(new NewVideoCountRunnable(this, item, (byte) 10));
    }

    /**
     * isShown is also false when an ancestor view is hidden, and in that case visibility is left
     * untouched.
     */
    public final void hideDetailView() {
        if (binding.llViewDetail.isShown()) {
            binding.llViewDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stop listening for network state changes
        NetworkStateManager networkStateManager = NetworkStateManager.getInstance(this);
        // Because the manager is a singleton, destroying any instance of this activity stops
        // listening for everyone. Registered listeners are cleared too.
        if (!networkStateManager.isListening) {
            Log.d("NetworkStateManager", "\u672a\u5728\u76d1\u542c\u4e2d\uff0c\u65e0\u9700\u505c\u6b62");
        } else {
            if (networkStateManager.receiver != null) {
                try {
                    networkStateManager.context.unregisterReceiver(networkStateManager.receiver);
                    Log.d("NetworkStateManager", "\u5e7f\u64ad\u63a5\u6536\u5668\u5df2\u6ce8\u9500");
                } catch (Exception e) {
                    Log.e("NetworkStateManager",
                            "\u6ce8\u9500\u5e7f\u64ad\u63a5\u6536\u5668\u5931\u8d25: " + e.getMessage(), e);
                }
                networkStateManager.receiver = null;
            }
            if (networkStateManager.networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    networkStateManager.connectivityManager.unregisterNetworkCallback(networkStateManager.networkCallback);
                    Log.d("NetworkStateManager", "NetworkCallback\u5df2\u6ce8\u9500");
                } catch (Exception e) {
                    Log.e("NetworkStateManager", "\u6ce8\u9500NetworkCallback\u5931\u8d25: " + e.getMessage(), e);
                }
                networkStateManager.networkCallback = null;
            }
            // The listeners list is cleared while holding its own lock, the same object it is
            // synchronized on.
            synchronized (networkStateManager.listeners) {
                networkStateManager.listeners.clear();
            }
            networkStateManager.isListening = false;
            Log.d("NetworkStateManager", "\u7f51\u7edc\u72b6\u6001\u76d1\u542c\u5df2\u505c\u6b62");
        }

        // The receiver registered in onCreate is removed here whichever registration path was
        // used.
        if (downloadReceiver != null)
            unregisterReceiver(downloadReceiver);

        try {
            final  androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            // Runs pending fragment transactions before the WebViews are torn down. An
            // IllegalStateException from this is printed and ignored.
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Each WebView's state is saved into a fresh Bundle before stopLoading and destroy,
        // because a destroyed WebView can no longer be saved. The Bundle goes to a WebViewSaveTask
        // on TaskExecutor. An exception on one entry is swallowed, so the remaining tabs are still
        // handled.
        HashMap<Integer, CVideoDetectWebView> webViewHashMap = TabManager.getInstance().webViews;
        Iterator<Map.Entry<Integer, CVideoDetectWebView>> iterator = webViewHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                Map.Entry<Integer, CVideoDetectWebView> next = iterator.next();
                Integer key = next.getKey();
                CVideoDetectWebView value = next.getValue();
                Bundle bundle = new Bundle();
                value.saveState(bundle);
                TaskExecutor.getInstance().execute(new WebViewSaveTask(bundle, value, key, (byte) 2));
                value.stopLoading();
                value.destroy();
            } catch (Exception e3) {
            }
        }
        web: {
            // Clearing the map after the loop leaves TabManager holding no destroyed WebViews.
            webViewHashMap.clear();
            // Bring the task of the main activity back to the front
            try {
            // A null ActivityManager leaves the block through break web. Otherwise the first app
            // task whose base activity's class name equals MainActivity's is moved to the front.
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                break web;
            }
            List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
            for (ActivityManager.AppTask next2 : appTasks) {
                ComponentName componentName = next2.getTaskInfo().baseActivity;
                if (componentName != null && componentName.getClassName().equals(MainActivity.class.getCanonicalName())) {
                    next2.moveToFront();
                    break;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        }

        // Both fragments' ad loaders have their banners destroyed when the loaders exist.
        if (webFragment != null) {
            BannerAdLoader bannerAdLoader = webFragment.nativeAdLoader;
            if (bannerAdLoader != null) {
                bannerAdLoader.destroyBanner();
            }
        }
        if (listFragment != null) {
            BannerAdLoader bannerAdLoader = listFragment.adHelper;
            if (bannerAdLoader != null) {
                bannerAdLoader.destroyBanner();
            }
        }
    }

    /**
     * Reads the shared counter in DatabaseHolder and caps what is shown at 99. For example, 150
     * displays "99", 7 displays "7", and 0 or a negative value hides the badge. The badge is not
     * touched while listFragment's view isn't ready.
     */
    public final void updateNewVideoCount() {
        AtomicInteger count = DatabaseHolder.getInstance().newVideoCount;
        int value = count.get();
        if (listFragment != null && listFragment.isViewReady()) {

            if (value > 0) {
                if (value > 99) {
                    value = 99;
                }
                binding.tvNewVideoCount.setText(value + "");
                binding.tvNewVideoCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvNewVideoCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any earlier open-URL dialog is dismissed first, so at most one is open.
     */
    public final void showOpenUrlDialog(String url) {
        Dialog dialog = this.openUrlDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.openUrlDialog = new StyledDialog(this, R.style.DialogNoAnimation);
        // The no-title feature must be requested before setContentView.
        this.openUrlDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_open_url, null, false);
        final EditText editText = (EditText) inflate.findViewById(R.id.et);
        // The field is prefilled with the given URL.
        editText.setText(url);
        inflate.findViewById(R.id.tv_btn_cancel).setOnClickListener(new DialogCancelListener(this, (byte) 1));

        // The OK listener receives the EditText itself rather than its text, so edits made before
        // tapping are available to it.
        inflate.findViewById(R.id.tv_btn_ok).setOnClickListener(new ClickDispatcher2(this, editText, (byte) 5));
        this.openUrlDialog.setContentView(inflate);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window is used without a null check and reconfigured before show().
        Window window = this.openUrlDialog.getWindow();
        // The dialog is not cancelable, so it closes only through its
        // buttons.
        window.setGravity(Gravity.CENTER);
        this.openUrlDialog.setCancelable(false);
        // The window's own attributes are copied first, then width is set to MATCH_PARENT,
        // height to WRAP_CONTENT and dim to 0.6. They are applied after show().
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.6f;
        this.openUrlDialog.show();
        window.setAttributes(layoutParams);
    }
}
