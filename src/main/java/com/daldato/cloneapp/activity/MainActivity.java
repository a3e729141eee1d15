/*
 * Runs the clone app's home screen, which shows the plugin apps held in the plugins list as a
 * three-column grid. onCreate registers InstallReceiver and starts a background load, and for
 * non-VIP users it may also run an IMEI check. An install begins when an INSTALL_PLUGIN broadcast
 * arrives. processInnerPluginInstall then adds or marks an entry and runs the remote install on a
 * worker thread. On success it broadcasts INSTALL_PLUGIN_OK back to the same receiver, and
 * updateInstallFinishedUI marks the entry ready. The plugins list, appAdapter, handler and the
 * dialog fields are shared by the adapter, the receiver, the static helpers and the listener
 * classes.
 */
package com.daldato.cloneapp.activity;

import app.util.BrowserUtils;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import shared.chaos.sdk.config.SDK;
import shared.chaos.sdk.utils.graphics.ActivityStateFixer;
import shared.chaos.sdk.utils.common.IMEIUtils;
import shared.chaos.sdk.utils.common.Logger;
import shared.chaos.sdk.utils.common.StringUtils;
import shared.chaos.sdk.server.notify.BadgeManager;
import shared.core.text.format.StringFormatUtil;
import c.d.e_2;
import shared.clone.app.listener.AppIconClickListener;
import shared.clone.app.listener.AppLongClickListener;
import shared.clone.app.listener.AppTitleClickListener;
import shared.clone.app.listener.DialogDismissListener;
import shared.clone.app.listener.FetchConfigCallback;
import shared.clone.app.listener.IconPickListener;
import shared.clone.app.listener.LoadPluginsTask;
import shared.clone.app.listener.LockedIconClickListener;
import shared.clone.app.listener.LockedTitleClickListener;
import shared.clone.app.listener.MenuClearListener;
import shared.clone.app.listener.MenuDismissListener;
import shared.clone.app.listener.MenuInfoListener;
import shared.clone.app.listener.MenuShortcutListener;
import shared.clone.app.listener.MenuUninstallListener;
import shared.clone.app.listener.ShortcutCancelListener;
import shared.clone.app.listener.ShortcutConfirmListener;
import shared.clone.app.config.AppGlobals;
import shared.clone.app.utils.AppListHelper;
import shared.clone.app.utils.ShareDialogHelper;
import shared.clone.app.utils.ToastUtils;
import shared.clone.app.utils.network.LogUploadCallback;
import c.k.a.a.d.c_2;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.host.dkplat.PluginEntity;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.parcel.InstallResult;
import com.facebook.internal.CallbackManagerImpl;
import com.daldato.cloneapp.base.BaseActivity;
import com.daldato.cloneapp.receiver.ShortcutReceiver;
import com.daldato.cloneapp.widget.LauncherIconView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Dot shown while AppGlobals reports a feedback update. Only updateMenuDot changes its
     * visibility.
     */
    @BindView(2131296816)
    public View vMenuDot;

    @BindView(2131296613)
    public RecyclerView recyclerView;
    /**
     * Built in onCreate rather than bound from the layout. updateInstallFinishedUI and
     * getScollYDistance also use it to find child views that are on screen.
     */
    public StaggeredGridLayoutManager layoutManager;

    /**
     * Placeholder for an empty list. processInnerPluginInstall hides it and shows the grid when it
     * adds an entry while the grid is not shown.
     */
    @BindView(2131296560)
    public LinearLayout llNoApps;

    /**
     * Visible until the user first taps one of the create buttons, which is tracked by the
     * persisted CREATE_CLICKED value.
     */
    @BindView(2131296757)
    public TextView tvCreateTips;

    public AppAdapter appAdapter;
    /**
     * Each field holds at most one live dialog of its kind. The show methods dismiss the previous
     * instance before creating a new one, so repeated taps do not stack dialogs.
     */
    public Dialog menuDialog, shortcutPermissionDialog, shortcutTipDialog, needVipDialog, expiredDialog, previewDialog, helpVideoDialog;
    /**
     * Backing list for AppAdapter, so list indices are adapter positions. Code that edits an entry
     * in place notifies the adapter with that same index.
     */
    public List<PluginEntity> plugins = new ArrayList<>();
    public Dialog deleteDialog;
    /**
     * Last bitmap returned for request code 1024. It is kept even when no preview dialog is open
     * to display it.
     */
    public Bitmap previewBitmap;

    /**
     * Stays null until onCreate creates it. onDestroy unregisters it only when it is non-null.
     */
    public InstallReceiver installReceiver = null;

    /**
     * Estimates the scroll offset as the first visible position of span 0 times that item's
     * height, minus the item's top. Example: position 6, height 200, top -50 gives 6*200+50 =
     * 1250.
     */
    public int getScollYDistance() {
        int position = 0;
        // A staggered layout reports one first-visible position per span, so the array needs one
        // slot per span. Only slot 0 is read.
        int[] firstVisibleItemPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
        position = firstVisibleItemPositions[0];
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Gives items in the last grid row an extra 170dp bottom offset, which leaves empty space
     * under the final row. Row arithmetic assumes the three spans set in onCreate.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int itemOffsetPixels = BrowserUtils.dip2px(MainActivity.this, 170);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The rect is cleared first so that every item outside the last row ends with no extra
            // offset.
            outRect.bottom = 0;//reset for each view
            int position = parent.getChildLayoutPosition(view);

            // Rounds the item count up to whole rows of three. Example: 7 items give (7+2)/3 = 3
            // rows, and 0 items give 0 rows, so nothing matches.
            int rows = (appAdapter.getItemCount() + 2) / 3;
            // Converting to a 1-based index lets ceil(position/3) give the row. Example: layout
            // position 6 becomes 7; 7/3 = 2 with remainder 1, so row 3. Position 5 becomes 6,
            // which is row 2.
            position++;
            int row = position / 3;
            if (position % 3 > 0) {
                row++;
            }
            // extra space below the last row
            if (rows == row) {
                outRect.bottom = itemOffsetPixels;
            }
        }
    }

    /**
     * Builds the grid and registers the receiver, then syncs the tip and the dot with stored
     * state. It may also open screens requested by intent extras, and it starts the plugin load
     * thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492904);
        c.g.a.a_2.d(this);
        c.g.a.a_2.c(this, Color.parseColor("#1476ff"));

        // Three vertical spans. GridSpacingDecoration's row math and AppViewHolder's width of one
        // third of the screen both depend on this count.
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingDecoration());

        recyclerView.setLayoutManager(layoutManager);
        appAdapter = new AppAdapter();
        recyclerView.setAdapter(appAdapter);
        // Each action added here matches a branch in InstallReceiver.onReceive.
        installReceiver = new InstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.py.cloneapp.INSTALL_PLUGIN");
        filter.addAction("com.py.cloneapp.INSTALL_PLUGIN_OK");
        filter.addAction("com.py.cloneapp.FEEDBACK_STATUS_UPDATE");
        filter.addAction("com.py.cloneapp.ACCOUNT_UPDATE");
        filter.addAction("chaos.ACTION_BADAGE_UPDATE");

        // Because the receiver is registered as not exported, only broadcasts from this app reach
        // it. That includes the INSTALL_PLUGIN_OK broadcast that processInnerPluginInstall sends
        // to itself.
        ContextCompat.registerReceiver(this, installReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Logger.d("MainActivity", "CROSS_PROFILE_APPS_SERVICE = " + getSystemService(Context.CROSS_PROFILE_APPS_SERVICE));
        updateCreateTips();
        updateMenuDot();
        // The two extras are checked independently, so an intent carrying both starts UserActivity
        // and then BuyVipActivity.
        if (1 == getIntent().getIntExtra("vip", 0)) {
            startActivity(UserActivity.class);
        }
        if (getIntent().getBooleanExtra("charge", false)) {
            startActivity(BuyVipActivity.class);
        }

        //加载应用列表
        long currentTimeMillis = System.currentTimeMillis();
        (new Thread(new LoadPluginsTask(this, currentTimeMillis))).start();

        // Only non-VIP users run this. When a particular companion package is installed, a worker
        // thread asks the runtime's config provider for an IMEI. A non-empty value that differs
        // from the stored one replaces it, is saved, and triggers a remote config refetch. Any
        // exception simply ends the thread.
        if (!AppGlobals.instance.isVip) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (AppListHelper.isPackageInstalled(getApplicationContext(), "com.py.cloneapp.huawei")) {
                            // ContentResolver.call invokes the provider method named getImei; the
                            // null check covers a provider that returns no bundle.
                            Bundle result = getContentResolver().call(CRuntime.CONFIG_Uri, "getImei", null, null);
                            if (result != null) {
                                String value = result.getString("value");
                                Log.e("IMEIUtils", "value = " + value + ",self = " + AppGlobals.instance.imei);
                                // Comparing with the current value avoids saving and refetching
                                // config when nothing changed.
                                if (StringUtils.isNotEmpty(value) && !value.equals(AppGlobals.instance.imei)) {
                                    AppGlobals.instance.imei = value;
                                    IMEIUtils.saveImei(MainActivity.this.getApplicationContext(), value);
                                    fetchRemoteConfig(MainActivity.this);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Passes every result to the share callback manager first, when one exists. Code 3344 is only
     * logged, and code 1024 with RESULT_OK carries a picked bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The callback manager is static on ShareDialogHelper and stays null until a share flow
        // creates it.
        e_2 callbackManager = ShareDialogHelper.callbackManager;
        if (callbackManager != null) {
            ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
        }
        if (3344 == requestCode) {
            Logger.d("MainActivity", "onActivityResult " + resultCode + "," + data);
        } else if (1024 == requestCode && resultCode == RESULT_OK && data != null) {
            // The extra named bitmap must be a Bitmap parcelable for this cast to hold.
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("bitmap");
            if (null != bitmap) {
                previewBitmap = bitmap;
                // The image is pushed into the preview dialog only if that dialog exists;
                // otherwise previewBitmap just stores it.
                Dialog dialog = previewDialog;
                if (dialog != null) {
                    ImageView preview = (ImageView) dialog.getWindow().getDecorView().getRootView().findViewById(2131296504);
                    if (null != preview) {
                        preview.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    /**
     * True during the two-second window after a first back press.
     */
    public boolean exitPending;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, which is
     * the main thread. That lets worker threads post UI work through it. Message 888 ends the
     * back-press window.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (888 == msg.what) {
                exitPending = false;
            }
        }
    };

    /**
     * Exits only on a second press inside the window. Example: a press at t=0 shows the toast and
     * arms the flag. A press at t=1.5s exits. A press at t=2.5s finds the flag cleared and shows
     * the toast again.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            if (!exitPending) {
                try {
                    exitPending = true;
                    ToastUtils.showWithGravity(getString(2131624073), Gravity.BOTTOM);
                    // After 2000 ms message 888 clears exitPending, so the next press starts a new
                    // window.
                    handler.sendEmptyMessageDelayed(888, 2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Two of the ids open ApkSelectorActivity, and the first such tap also records that a create
     * button was used. The third id opens UserActivity.
     */
    @OnClick({2131296543, 2131296483, 2131296498})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131296483 || id == 2131296498) {
            // The flag is written only on the first tap, after which the tip stays hidden across
            // launches.
            if (createClicked == 0) {
                BrowserUtils.putInt("CREATE_CLICKED", 1);
                createClicked = 1;
                updateCreateTips();
            }
            startActivity(ApkSelectorActivity.class);
        } else if (id == 2131296543) {
            startActivity(UserActivity.class);
        }
    }

    /**
     * Cached copy of the persisted CREATE_CLICKED value. It is 0 until a create button is tapped.
     */
    public int createClicked;

    /**
     * A missing preference defaults to 0, so the tip shows on a fresh install.
     */
    public final void updateCreateTips() {
        createClicked = BrowserUtils.getInt("CREATE_CLICKED", 0);
        if (createClicked == 0) {
            tvCreateTips.setVisibility(View.VISIBLE);
        } else {
            tvCreateTips.setVisibility(View.GONE);
        }
    }

    public final void updateMenuDot() {
        if (AppGlobals.instance.hasFeedbackUpdate) {
            vMenuDot.setVisibility(View.VISIBLE);
        } else {
            vMenuDot.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs with the registration in onCreate so the receiver does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
        }
    }

    /**
     * Chooses work by intent action. Install requests and completions, feedback status, and badge
     * counts each update the list or the views.
     */
    public class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.py.cloneapp.INSTALL_PLUGIN".equals(action)) {
                String apkPath = intent.getStringExtra("apkPath");
                // Intents without a non-empty apkPath are ignored.
                if (StringUtils.isNotEmpty(apkPath)) {
                    processInnerPluginInstall(apkPath);
                }
            } else if ("com.py.cloneapp.INSTALL_PLUGIN_OK".equals(action)) {
                String pkg = intent.getStringExtra("pkg");
                // A missing userId extra reads as 0. updateInstallFinishedUI only logs it.
                int userId = intent.getIntExtra("userId", 0);
                updateInstallFinishedUI(MainActivity.this, pkg, userId);
            } else if ("com.py.cloneapp.FEEDBACK_STATUS_UPDATE".equals(action)) {
                onFeedbackStatusUpdate(MainActivity.this);
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                Logger.d("MainActivity", "外部安装 " + intent.getDataString());
            } else if ("chaos.ACTION_BADAGE_UPDATE".equals(action)) {
                // The target package comes from an intent nested under SDK.EXTRA_CACHE_INTENT.
                // Without that intent or its pkg extra, nothing is updated.
                Intent cacheIntent = (Intent) intent.getParcelableExtra(SDK.EXTRA_CACHE_INTENT);
                String targetPkg = null;
                if (cacheIntent != null) {
                    targetPkg = cacheIntent.getStringExtra("pkg");
                }
                if (targetPkg != null) {
                    try {
                        // Only the first entry whose package matches is updated, and the loop
                        // stops there. When the count cannot be read, it is taken as 0, which
                        // hides the badge.
                        for (int i = 0; i < plugins.size(); i++) {
                            PluginEntity entity = plugins.get(i);
                            if (targetPkg.equals(entity.packageName)) {
                                int count = 0;
                                try {
                                    count = BadgeManager.get().getNotifyCount(targetPkg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The adapter is notified only when the count really changed.
                                // Payload 888 tells the payload overload of onBindViewHolder to
                                // refresh the badge.
                                if (entity.notifyCount != count) {
                                    entity.notifyCount = count;
                                    appAdapter.notifyItemChanged(i, 888);
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Main", "enqueueNotificationWithTag exception", e);
                    }
                }
            }
        }
    }

    public static void onFeedbackStatusUpdate(MainActivity activity) {
        activity.updateMenuDot();
    }

    /**
     * Reads the APK's package info. If user 0 already has that package as a plugin, the existing
     * entry is marked as installing; otherwise a new installing entry is put at the top. Both
     * paths then run the install on a worker thread, whose result comes back through handler.
     */
    public void processInnerPluginInstall(String apkPath) {

        final PackageInfo packageInfo;
        PluginEntity entity = new PluginEntity();
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo reads the package metadata from the file without installing it.
        // With flags 0 no component lists are requested.
        packageInfo = pm.getPackageArchiveInfo(apkPath, 0);
        if (ChaosCore.instance.isPluginInstalled(packageInfo.packageName, 0)) {
            for (PluginEntity plugin : plugins) {
                if (plugin.packageName.equals(packageInfo.packageName)) {
                    // installState 1 means installing: the adapter shows progress 0 and a
                    // placeholder title and removes the long-press menu. 0 means ready.
                    plugin.installState = 1;
                    appAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // The archive info has no install location, so both source paths are pointed at the
            // file. This lets loadLabel resolve the label from the APK's own resources.
            packageInfo.applicationInfo.publicSourceDir = apkPath;
            packageInfo.applicationInfo.sourceDir = apkPath;
            entity.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            entity.packageName = packageInfo.packageName;
            entity.installTime = System.currentTimeMillis();
            entity.installState = 1;

            //目前只安装主userId
            entity.userId = 0;
            // Inserting at index 0 puts the newest app first. A full data-set refresh is needed
            // because every later position shifts by one.
            plugins.add(0, entity);
            appAdapter.notifyDataSetChanged();
            if (!recyclerView.isShown()) {
                recyclerView.setVisibility(View.VISIBLE);
                llNoApps.setVisibility(View.GONE);
            }
            {
                // This runs only for entries added here, not for ones already installed. The
                // package name and app name are passed to the request under the keys ap and aon,
                // and LogUploadCallback is handed its result.
                c_2 request = AppGlobals.instance.newPostRequest("https://server.example/Server?fn=log_gp");
                request.a("ap", entity.packageName);
                request.a("aon", entity.appName);
                request.b().a(new LogUploadCallback());
            }
        }
        // Both branches reach this point, so an already installed package is installed again too.
        // The remote service call runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InstallResult result;
                try {
                    result = ChaosCore.instance.getService().installPlugin(0, packageInfo.packageName, null, null, false);
                } catch (RemoteException e) {
                    // A RemoteException is passed to CRuntime.crash, and its return value is used
                    // as the result; a null result goes to the failure branch.
                    result = (InstallResult) CRuntime.crash(e);
                }
                Logger.d("MainActivity", "安装 processInnerPluginInstall " + result);
                // UI work from the worker thread is posted to handler so that the toast and the
                // broadcast happen on the main thread.
                if (result == null || !result.isSuccess) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getString(2131624099));
                        }
                    });
                } else {
                    final InstallResult installResult = result;
                    // On success, INSTALL_PLUGIN_OK is sent 200 ms later. It carries the userId
                    // from the install result, not the 0 stored on the entry, and returns through
                    // InstallReceiver to updateInstallFinishedUI.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("com.py.cloneapp.INSTALL_PLUGIN_OK");
                            intent.putExtra("pkg", packageInfo.packageName);
                            intent.putExtra("userId", installResult.userId);
                            sendBroadcast(intent);
                        }
                    }, 200);
                }
            }
        }).start();
    }

    /**
     * Finds the first entry with the given package and marks it ready. If its view is on screen,
     * the icon is set to full progress and the row gets a payload rebind; otherwise the whole list
     * is rebound. An unknown or null package leaves pos at -1 and changes nothing.
     */
    public static void updateInstallFinishedUI(MainActivity activity, String pkg, int userId) {
        Logger.d("MainActivity", "updateInstallFinishedUI userId = " + userId + ",pkg=" + pkg);
        int pos = -1;
        for (int i = 0; i < activity.plugins.size(); i++) {
            PluginEntity plugin = activity.plugins.get(i);
            if (plugin.packageName.equals(pkg)) {
                pos = i;
                break;
            }
        }
        Logger.d("MainActivity", "updateInstallFinishedUI userId =" + userId + ",pos = " + pos);
        if (pos != -1) {
            // findViewByPosition returns null for items that are not currently laid out, which
            // selects the full-refresh branch.
            View childAt = activity.layoutManager.findViewByPosition(pos);
            Logger.d("MainActivity", "updateInstallFinishedUI childAt=" + childAt + "," + activity.layoutManager.getItemCount());
            if (childAt != null) {
                LauncherIconView launcherIconView = (LauncherIconView) childAt.findViewById(2131296504);
                try {
                    activity.plugins.get(pos).installState = 0;
                    launcherIconView.setProgress(100);
                    activity.appAdapter.notifyItemChanged(pos, 888);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.plugins.get(pos).installState = 0;
                activity.appAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Raw adapter whose holders are all AppViewHolder, so both bind methods cast without checking.
     * The item count is the size of plugins.
     */
    public class AppAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position, List payloads) {
            AppViewHolder holder = (AppViewHolder) rawHolder;
            onBindViewHolder(holder, position);
            PluginEntity entity = plugins.get(position);

            if (payloads != null && payloads.size() > 0 && 888 == ((Integer) payloads.get(0)).intValue()) {
                if (entity.notifyCount > 0) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.badgeView.setText(StringFormatUtil.newBuilder("").append(entity.notifyCount).toString());
                } else {
                    holder.badgeView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
            AppViewHolder holder = (AppViewHolder) rawHolder;
            PluginEntity entity = plugins.get(position);
            holder.titleView.setText(entity.appName);
            // The icon source comes from AppListHelper.getPluginIcon for the entry's package and
            // icon path. It is handed to c.c.a.b_2 together with the icon view.
            c.c.a.b_2.d(getApplicationContext()).l(AppListHelper.getPluginIcon(getApplicationContext(), entity.packageName, entity.iconPath)).u(holder.iconView);
            // A ready entry gets full progress and a long-press menu. An installing entry gets
            // zero progress and a placeholder title, and its long-press listener is removed so the
            // menu cannot open during an install.
            if (entity.installState == 0) {
                holder.iconView.updateProgress(100, false);
                holder.iconView.stopLoading();
                holder.iconView.setOnLongClickListener(new AppLongClickListener(this, entity, holder));
            } else {
                holder.iconView.updateProgress(0, false);
                holder.titleView.setText(getString(2131623954));
                holder.iconView.setOnLongClickListener(null);
            }
            // Badge text is the decimal count. Zero or a negative count hides the badge.
            if (entity.notifyCount > 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(StringFormatUtil.newBuilder("").append(entity.notifyCount).toString());
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }

            // These default listeners are set before the lock check so that locked entries can
            // replace them below. Reversing the order would let locked entries launch normally.
            holder.iconView.setOnClickListener(new AppIconClickListener(this, entity));

            holder.titleView.setOnClickListener(new AppTitleClickListener(this, entity));

            // For non-VIP users, an entry with vipLocked 1 is greyed out, gets a dimmed title
            // colour, and gets locked-click listeners. Every other case clears the filter and
            // restores the normal colour, so a reused holder does not keep the locked look.
            if (!AppGlobals.instance.isVip) {
                if (entity.vipLocked == 1) {
                    // On one specific device model, a translucent grey overlay drawn SRC_ATOP is
                    // used instead of the desaturation matrix.
                    if ("PCT-AL10".equalsIgnoreCase(Build.MODEL)) {
                        holder.iconView.setColorFilter(Color.parseColor("#AADDDDDD"), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        ColorMatrix cm = new ColorMatrix();
                        // Saturation 0 turns the icon grayscale.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                        holder.iconView.setColorFilter(filter);
                    }
                    holder.titleView.setTextColor(getResources().getColor(2131099748));
                    //重定义一下点击事件
                    holder.iconView.setOnClickListener(new LockedIconClickListener(this, entity));
                    holder.titleView.setOnClickListener(new LockedTitleClickListener(this, entity));
                } else {
                    holder.iconView.setColorFilter(null);
                    holder.titleView.setTextColor(getResources().getColor(2131099836));
                }
            } else {
                holder.iconView.setColorFilter(null);
                holder.titleView.setTextColor(getResources().getColor(2131099836));
            }
        }

        @Override
        public int getItemCount() {
            return plugins.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed so the item's layout params resolve, and attachToRoot is false
            // because RecyclerView attaches the view itself.
            return new AppViewHolder(LayoutInflater.from(MainActivity.this).inflate(2131492983, parent, false));
        }

        /**
         * Each cell's container is one third of the screen wide and 7/8 of that tall. Example: on
         * a 1080 px wide screen, 1080/3 = 360 wide and 360*7/8 = 315 tall.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView titleView;
            public LauncherIconView iconView;
            public TextView badgeView;

            public AppViewHolder(View itemView) {
                super(itemView);

                int itemWidth = BrowserUtils.getScreenWidth(MainActivity.this) / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = itemWidth;
                params.height = itemWidth * 7 / 8;

                container = (LinearLayout) itemView.findViewById(2131296558);
                container.setLayoutParams(params);

                titleView = (TextView) itemView.findViewById(2131296772);
                iconView = (LauncherIconView) itemView.findViewById(2131296504);
                itemView.findViewById(2131296817);
                badgeView = (TextView) itemView.findViewById(2131296717);
            }
        }
    }

    /**
     * Taps on an entry that is still installing do nothing. A locked entry for a non-VIP user
     * opens the expired dialog; anything else launches through PluginSplashActivity.
     */
    public static void onAppClick(MainActivity activity, PluginEntity entity) {
        Logger.d("MainActivity", "onAppClick " + entity);
        if (entity.installState == 1) return;
        if (!AppGlobals.instance.isVip && entity.vipLocked == 1) {
            activity.showDialogExpired(activity);
        } else {
            PluginSplashActivity.startPlugin(activity, entity);
        }
    }

    /**
     * Opens a full-width menu dialog that starts below the status bar. It draws a copy of the
     * tapped icon at the same screen spot and places the menu panel beside it, kept within the
     * screen. Any exception is swallowed, so the menu simply does not appear.
     */
    public static void showPluginMenu(MainActivity activity, PluginEntity plugin, View iconView) {
        try {
            if (activity.menuDialog != null) {
                activity.menuDialog.dismiss();
            }
            activity.menuDialog = new Dialog(activity, 2131689675);
            activity.menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View menuView = LayoutInflater.from(activity).inflate(2131492952, null, false);
            activity.menuDialog.setContentView(menuView);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            Window window = activity.menuDialog.getWindow();//得到对话框
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            activity.menuDialog.setCancelable(true);
            layoutParams.copyFrom(window.getAttributes());  //获取窗口宽高
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
            int result = 0;
            // The status bar height comes from the system dimen when it exists, with 20dp as the
            // fallback. The dialog's height is the screen height minus this value.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                result = activity.getResources().getDimensionPixelSize(resourceId);
            } else {
                result = BrowserUtils.dip2px(activity, 20);
            }
            layoutParams.height = heightPixels - result;

            Rect outRect = new Rect();
            // The global rect is in screen coordinates, which include the status bar area.
            iconView.getGlobalVisibleRect(outRect);
            ImageView ivIcon = (ImageView) menuView.findViewById(2131296504);
            c.c.a.b_2.d(activity.getApplicationContext()).l(AppListHelper.getPluginIcon(activity.getApplicationContext(), plugin.packageName, plugin.iconPath)).u(ivIcon);

            FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
            // the rect is shifted below the status bar; the menu position uses it too
            outRect.top -= result;
            outRect.bottom -= result;
            ivLayoutParams.leftMargin = outRect.left;
            ivLayoutParams.topMargin = outRect.top;
            ivIcon.setLayoutParams(ivLayoutParams);

            // A tap on the background dismisses the menu, and the four items get listeners bound
            // to this plugin. The dismiss listener also receives the icon copy.
            menuView.setOnClickListener(new MenuDismissListener(activity, ivIcon));
            menuView.findViewById(2131296533).setOnClickListener(new MenuInfoListener(activity, plugin));
            menuView.findViewById(2131296545).setOnClickListener(new MenuShortcutListener(activity, plugin));
            menuView.findViewById(2131296535).setOnClickListener(new MenuUninstallListener(activity, plugin));
            menuView.findViewById(2131296534).setOnClickListener(new MenuClearListener(activity, plugin));
            activity.menuDialog.setOnDismissListener(new DialogDismissListener(activity, ivIcon));

            LinearLayout llMenu = (LinearLayout) menuView.findViewById(2131296559);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) llMenu.getLayoutParams();
            // The panel starts at the icon's right edge and 10dp above its bottom edge.
            layoutParams1.leftMargin = outRect.right;
            layoutParams1.topMargin = outRect.bottom - BrowserUtils.dip2px(activity, 10);

            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            // 190dp is used as both the panel width and its height when clamping. Example at 3x
            // density, where 190dp is 570 px: a left of 900 on a 1080 px screen overflows (1470),
            // so left becomes 510. When top plus 570 exceeds the screen height, the panel moves to
            // 570 px above the icon's top.
            int resourceWidth = BrowserUtils.dip2px(activity, 190);

            if (layoutParams1.leftMargin + resourceWidth > widthPixels) {
                layoutParams1.leftMargin = widthPixels - resourceWidth;
            }
            if (layoutParams1.topMargin + resourceWidth > heightPixels) {
                layoutParams1.topMargin = outRect.top - resourceWidth;
            }
            llMenu.setLayoutParams(layoutParams1);

            layoutParams.dimAmount = 0.5f;//设置背景图层的暗度
            activity.menuDialog.show();
            window.setAttributes(layoutParams);//设置宽高生效
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The confirm button creates the shortcut and then dismisses the dialog, and the cancel button
     * only dismisses. Failures are logged and no dialog shows.
     */
    public void showDialogShortCutTip(final PluginEntity plugin) {
        try {
            if (shortcutTipDialog != null) {
                shortcutTipDialog.dismiss();
            }
            shortcutTipDialog = new Dialog(this, 2131689675);
            shortcutTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this).inflate(2131492967, null, false);
            view.findViewById(2131296755).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createShortcut(MainActivity.this, plugin);
                    shortcutTipDialog.dismiss();
                }
            });
            view.findViewById(2131296740).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortcutTipDialog.dismiss();
                }
            });
            shortcutTipDialog.setContentView(view);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            Window window = shortcutTipDialog.getWindow();//得到对话框
            window.setGravity(Gravity.CENTER);
            shortcutTipDialog.setCancelable(true);
            layoutParams.copyFrom(window.getAttributes());  //获取窗口宽高
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.5f;//设置背景图层的暗度
            shortcutTipDialog.show();
            window.setAttributes(layoutParams);//设置宽高生效
        } catch (Exception e) {
            StringFormatUtil.logError("restDialog ", e);
        }
    }

    /**
     * Builds a PluginSplashActivity launch intent carrying pkgName, appName and userId. On Android
     * O and later it asks ShortcutManager to pin a shortcut; on older versions it sends the
     * launcher install broadcast. If creation is reported as failed and SHORTCUT_PERMISSION_TIP is
     * 1 (the default), a permission tip dialog is shown.
     */
    public static void createShortcut(MainActivity activity, final PluginEntity plugin) {
        final String pkg = plugin.packageName;
        final int userId = plugin.userId;
        final String appName = plugin.appName;
        Bitmap bitmap = ActivityStateFixer.toBitmap(AppListHelper.getPluginIcon(activity, pkg, plugin.iconPath));
        Intent intent = new Intent(activity, PluginSplashActivity.class);
        intent.putExtra("pkgName", pkg);
        intent.putExtra("appName", appName);
        intent.putExtra("userId", userId);
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("duplicate", false);
        boolean isShortCutCreated = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The shortcut id is the package plus @ plus the userId, so clones of one package
            // under different users get distinct shortcuts. Example: a package on user 0 becomes
            // package@0.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(activity, pkg + "@" + userId)
                    .setLongLabel(appName)
                    .setShortLabel(appName)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setIntent(intent)
                    .build();
            ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
            // When ShortcutManager is missing, this is counted as created, so the permission
            // dialog is skipped.
            if (shortcutManager == null) {
                isShortCutCreated = true;
            } else {
                try {
                    Intent intent1 = new Intent(activity, ShortcutReceiver.class);
                    // Request code 0 with FLAG_UPDATE_CURRENT means every pin request shares one
                    // PendingIntent to ShortcutReceiver.
                    PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(activity, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                    // requestPinShortcut reports whether the launcher accepted the request. It
                    // does not tell whether the user confirmed the pin.
                    boolean result = shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
                    Logger.d("ShortCutUtil", "快捷方式 创建返回 " + result);
                    isShortCutCreated = result;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        } else {
            Intent shortcut = new Intent();
            //快捷方式名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
            final int outer = 256;
            // An icon is scaled only when both sides are at least 256. Each axis is scaled on its
            // own, so a 512x384 icon becomes 256x256. Smaller icons pass through unchanged.
            if (bitmap.getWidth() >= outer && bitmap.getHeight() >= outer) {
                Matrix matrix = new Matrix();
                matrix.postScale(outer / (float) bitmap.getWidth(), outer / (float) bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // On this path, success only means the broadcast was sent without throwing.
            boolean result = false;
            try {
                activity.sendBroadcast(shortcut);
                result = true;
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.e("ShortCutUtil", "快捷方式 普通创建返回", e);
            }
            isShortCutCreated = result;
        }
        Logger.d("MainActivity", "shortcut create return " + isShortCutCreated);
        if (!isShortCutCreated) {
            // A missing preference reads as 1, so the tip shows unless that value was changed to
            // something else.
            if (BrowserUtils.getInt("SHORTCUT_PERMISSION_TIP", 1) == 1) {
                try {
                    if (activity.shortcutPermissionDialog != null) {
                        activity.shortcutPermissionDialog.dismiss();
                    }
                    activity.shortcutPermissionDialog = new Dialog(activity, 2131689675);
                    activity.shortcutPermissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = LayoutInflater.from(activity).inflate(2131492966, null, false);
                    ImageView ivIconPreview = (ImageView) view.findViewById(2131296494);
                    // All three listeners receive the preview ImageView; tapping the preview
                    // itself goes to IconPickListener.
                    ivIconPreview.setOnClickListener(new IconPickListener(activity, ivIconPreview));
                    view.findViewById(2131296755).setOnClickListener(new ShortcutConfirmListener(activity, ivIconPreview));
                    view.findViewById(2131296740).setOnClickListener(new ShortcutCancelListener(activity, ivIconPreview));

                    activity.shortcutPermissionDialog.setContentView(view);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

                    Window window = activity.shortcutPermissionDialog.getWindow();//得到对话框
                    window.setGravity(Gravity.CENTER);
                    activity.shortcutPermissionDialog.setCancelable(true);
                    layoutParams.copyFrom(window.getAttributes());  //获取窗口宽高

                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    layoutParams.dimAmount = 0.5f;//设置背景图层的暗度
                    activity.shortcutPermissionDialog.show();
                    window.setAttributes(layoutParams);//设置宽高生效
                } catch (Exception e) {
                    StringFormatUtil.logError("restDialog ", e);
                }
            }
        }
    }

    /**
     * The confirm button opens BuyVipActivity and dismisses the dialog, and the cancel button only
     * dismisses.
     */
    public void showDialogNeedVip(PluginEntity plugin) {
        try {
            if (needVipDialog != null) {
                needVipDialog.dismiss();
            }
            needVipDialog = new Dialog(this, 2131689675);
            needVipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this).inflate(2131492965, null, false);
            view.findViewById(2131296755).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(BuyVipActivity.class);
                    needVipDialog.dismiss();
                }
            });
            view.findViewById(2131296740).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    needVipDialog.dismiss();
                }
            });
            needVipDialog.setContentView(view);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            Window window = needVipDialog.getWindow();//得到对话框
            window.setGravity(Gravity.CENTER);
            needVipDialog.setCancelable(true);
            layoutParams.copyFrom(window.getAttributes());  //获取窗口宽高

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            layoutParams.dimAmount = 0.5f;//设置背景图层的暗度
            needVipDialog.show();
            window.setAttributes(layoutParams);//设置宽高生效
        } catch (Exception e) {
            StringFormatUtil.logError("restDialog ", e);
        }
    }

    /**
     * The confirm button uninstalls the plugin for its userId through the core service,
     * synchronously on the main thread. Any exception counts as failure, which shows no toast. The
     * dialog is dismissed in every case.
     */
    public void showDialogDeleteTip(final Activity activity, final PluginEntity plugin) {
        try {
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }
            deleteDialog = new Dialog(activity, 2131689675);
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(activity).inflate(2131492961, null, false);

            view.findViewById(2131296755).setOnClickListener((new View.OnClickListener() {
                public final void onClick(View v) {
                    boolean result;
                    try {
                        result = ChaosCore.instance.getService().unInstallPlugin(plugin.packageName, plugin.userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    }
                    if (result) {
                        ToastUtils.showWithGravity(getString(2131624158) + " " + plugin.appName, Gravity.BOTTOM);
                        // After a successful uninstall, the list is reloaded from scratch instead
                        // of removing the entry locally.
                        loadPluginsAsync(MainActivity.this);
                    }
                    deleteDialog.dismiss();
                }

            }));
            view.findViewById(2131296740).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.setContentView(view);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            Window window = deleteDialog.getWindow();//得到对话框
            window.setGravity(Gravity.CENTER);
            deleteDialog.setCancelable(true);
            layoutParams.copyFrom(window.getAttributes());  //获取窗口宽高

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            layoutParams.dimAmount = 0.5f;//设置背景图层的暗度
            deleteDialog.show();
            window.setAttributes(layoutParams);//设置宽高生效
        } catch (Exception e) {
            StringFormatUtil.logError("restDialog ", e);
        }
    }

    /**
     * Full-width dialog with three actions: buy VIP, open the invite page in WebViewActivity using
     * AppGlobals.inviteUrl, or close.
     */
    public void showDialogExpired(final Activity activity) {
        try {
            if (expiredDialog != null) {
                expiredDialog.dismiss();
            }
            expiredDialog = new Dialog(activity, 2131689675);
            expiredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(activity).inflate(2131492969, null, false);

            view.findViewById(2131296726).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(BuyVipActivity.class);
                    expiredDialog.dismiss();
                }
            });
            view.findViewById(2131296734).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.startWebview(activity, getString(2131623962), AppGlobals.instance.inviteUrl);
                    expiredDialog.dismiss();
                }
            });
            view.findViewById(2131296493).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expiredDialog.dismiss();
                }
            });

            expiredDialog.setContentView(view);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            Window window = expiredDialog.getWindow();//得到对话框
            window.setGravity(Gravity.CENTER);
            expiredDialog.setCancelable(true);
            layoutParams.copyFrom(window.getAttributes());  //获取窗口宽高

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            layoutParams.dimAmount = 0.5f;//设置背景图层的暗度
            expiredDialog.show();
            window.setAttributes(layoutParams);//设置宽高生效
        } catch (Exception e) {
            StringFormatUtil.logError("restDialog ", e);
        }
    }

    /**
     * Shows a bundled help page in a WebView inside a dialog and records FIRST_VIDEO_CLICKED. Back
     * presses and outside taps cannot close the dialog, so only the close button dismisses it.
     */
    public void showDialogHelpVideo(final Activity activity) {

        try {
            if (helpVideoDialog != null) {
                helpVideoDialog.dismiss();
            }
            helpVideoDialog = new Dialog(activity, 2131689675);
            helpVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(activity).inflate(2131492949, null, false);
            helpVideoDialog.setContentView(view);

            view.findViewById(2131296513).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpVideoDialog.dismiss();
                }
            });
            final WebView webView = (WebView) view.findViewById(2131296821);
            configureWebView(webView);
            webView.loadUrl("file:///android_asset/web/helpvideo.html");
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = helpVideoDialog.getWindow();//得到对话框
            window.setGravity(Gravity.CENTER);
            helpVideoDialog.setCancelable(false);
            layoutParams.copyFrom(window.getAttributes());  //获取窗口宽高

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            layoutParams.dimAmount = 0.5f;//设置背景图层的暗度
            helpVideoDialog.show();
            // On dismiss, the WebView is blanked and then destroyed. A destroyed WebView cannot be
            // reused, so each call inflates a fresh layout.
            helpVideoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    webView.loadUrl("about:blank");

                    webView.destroy();
                }
            });
            window.setAttributes(layoutParams);//设置宽高生效
            BrowserUtils.putInt("FIRST_VIDEO_CLICKED", 1);
        } catch (Exception e) {
            StringFormatUtil.logError("restDialog ", e);
        }
    }

    /**
     * Sets up the WebView for the help video: autoplay without a gesture, JavaScript, file and
     * content access, and a 560:315 frame. Its navigation is also locked to the loaded page.
     */
    public final void configureWebView(WebView webView) {
        webView.setBackgroundColor(getResources().getColor(2131099836));
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);  //播放的是否需要用户操作，false-为不需要
        webView.getSettings().setUseWideViewPort(true);   //设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDrawingCacheEnabled(true);
        webView.setBackgroundColor(getResources().getColor(2131099682));
        WebSettings webSetting = webView.getSettings();
        webSetting.setPluginState(WebSettings.PluginState.ON);
        //是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        webSetting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setDomStorageEnabled(true);
        //是否显示缩放按钮，默认false
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        //设置是否支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setSaveFormData(true);
        webSetting.setSavePassword(true);
        webSetting.setLoadWithOverviewMode(true);

        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        // The frame is 10dp narrower than the screen and keeps a 560:315 ratio. Example: 1080 px
        // minus 30 px is 1050 wide; 1050*315/560 = 590.6, which truncates to 590 tall.
        int resourceWidth = getResources().getDisplayMetrics().widthPixels - BrowserUtils.dip2px(this, 10);
        int resourceHeight = resourceWidth * 315 / 560;
        layoutParams.width = resourceWidth;
        layoutParams.height = resourceHeight;
        webView.setLayoutParams(layoutParams);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("MainActivity", "progress:" + newProgress);
                if (newProgress == 100) {
                    // simulate a tap in the middle of the page once it has loaded
                    long downTime = SystemClock.uptimeMillis() + 1000;
                    MotionEvent motionEventDown = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, view.getX() + view.getWidth() / 2, view.getY() + view.getHeight() / 2, 0);
                    MotionEvent motionEventUp = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, view.getX() + view.getWidth() / 2, view.getY() + view.getHeight() / 2, 0);
                    view.onTouchEvent(motionEventDown);
                    view.onTouchEvent(motionEventUp);
                    motionEventDown.recycle();
                    motionEventUp.recycle();
                }

                super.onProgressChanged(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels every navigation the page starts, so the WebView stays on
                // the asset page.
                return true;
            }

        });
    }

    /**
     * The request URL is built by AppGlobals, and FetchConfigCallback receives the reply together
     * with the activity.
     */
    public static void fetchRemoteConfig(MainActivity activity) {
        AppGlobals.instance.newGetRequest("https://server.example/Server?fn=it").b().a(new FetchConfigCallback(activity));
    }

    /**
     * Starts a new LoadPluginsTask thread stamped with the current time, the same way onCreate
     * does. Calls are not serialized, so two loads can run at once.
     */
    public static void loadPluginsAsync(MainActivity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        new Thread(new LoadPluginsTask(activity, currentTimeMillis)).start();
    }

}
