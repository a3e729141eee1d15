/*
 * Launches one cloned app for one user behind a splash screen. startPlugin puts the package name,
 * app name and user id into an intent. onCreate reads them, looks the package up in ChaosCore's
 * package manager and in the clone's VPackageInfo, shows the icon and a spinner, and may show a
 * VIP-expiry banner. A worker thread then updates the clone if its version differs, attaches
 * uiCallback to the launch intent, starts the app as that user, and finishes this screen six
 * seconds later. launchFinished is shared by the callback, the worker thread and onKeyDown, and
 * Back and Home stay blocked until it is set.
 */
package com.daldato.cloneapp.activity;

import base.util.BrowserUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.android.common.text.StringFormatUtil;
import lib.core.plugin.base.ChaosConstants;
import lib.core.plugin.base.PluginPaths;
import lib.core.plugin.helper.util.Logger;
import lib.core.plugin.helper.util.StringUtils;
import lib.core.plugin.service.remote.BadgeManager;
import lib.host.app.action.LaunchErrorRunnable;
import lib.host.app.action.PluginConfigCallback;
import lib.host.app.action.PluginInitRunnable;
import lib.host.app.config.AppGlobals;
import lib.host.app.util.AppListHelper;
import lib.host.app.util.ToastUtils;
import lib.host.app.util.callback.LogReportCallback;
import lib.ui.statusbar.StatusBarHelper;
import c.k.a.a.d.c_2;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.host.dkplat.PluginEntity;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.parcel.VPackageInfo;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;

public class PluginSplashActivity extends BaseActivity {
    public static final String TAG = PluginSplashActivity.class.getSimpleName();

    public ImageView loadingImage;
    public Animation rotateAnimation;
    public ImageView iconView;
    public TextView titleText;
    public String pluginPackageName;
    public String pluginAppName;
    public int userId;
    /**
     * Created when the activity is constructed on the main thread, so Runnables that the worker
     * thread posts here run on the UI thread.
     */
    public Handler mainHandler = new Handler();
    public boolean newlyInstalled = false;
    public boolean returnToHome = false;
    /**
     * Set by onAppOpened, by the uninstalled and unsupported early exits, and by the worker
     * thread's error path. onKeyDown consumes Back and Home while it is false.
     */
    public boolean launchFinished;
    public long startTime;
    public LinearLayout expireLayout;
    public PackageInfo hostPackageInfo = null;
    public Dialog vipDialog;
    public TextView expireText;
    public ImageView logoView;

    /**
     * The launched app gets this binder through the intent extras built on the worker thread and
     * calls onAppOpened on it. The launch time it logs is measured from startTime, which onCreate
     * sets.
     */
    public ChaosCore.UiCallback uiCallback = new ChaosCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName) throws RemoteException {
            try {
                if (!PluginSplashActivity.this.isFinishing()) {
                    Logger.d("启动", "目标APP " + packageName + " 启动完成，耗时->" + (System.currentTimeMillis() - startTime));
                    launchFinished = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set when the user taps the join-VIP button, so that onKeyDown no longer reroutes Back or
     * Home to the home screen.
     */
    public boolean chargeRequested = false;

    /**
     * The extra keys "pkgName", "appName" and "userId" must match what onCreate reads. NEW_TASK
     * lets the launch run outside the caller's task.
     */
    public static void startPlugin(Activity context, PluginEntity pluginEntity) {
        Intent intent = new Intent(context, PluginSplashActivity.class);
        intent.putExtra("pkgName", pluginEntity.pkgName);
        intent.putExtra("appName", pluginEntity.apkName);
        intent.putExtra("userId", pluginEntity.userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_plugin);
        StatusBarHelper.setLightMode(this);
        StatusBarHelper.setColor(this, Color.parseColor("#508CEE"));

        // The shared config is requested only when none is cached yet. PluginConfigCallback
        // receives the response without blocking the rest of onCreate.
        if (StringUtils.isEmpty(AppGlobals.instance.configData)) {
            AppGlobals.instance.attach(this);
            AppGlobals.instance.createRequest("https://app-backend.example/Server?fn=it")
                    .b()
                    .a(new PluginConfigCallback(this));
        }
        getIntent().getBooleanExtra("checkPwd", true);
        startTime = System.currentTimeMillis();
        iconView = findViewById(R.id.iv_app_icon);
        titleText = findViewById(R.id.tv_title);

        pluginPackageName = getIntent().getStringExtra("pkgName");
        pluginAppName = getIntent().getStringExtra("appName");
        userId = getIntent().getIntExtra("userId", 0);
        logoView = findViewById(R.id.iv_app_logo);
        loadingImage = findViewById(R.id.loadingImage);

        expireLayout = findViewById(R.id.layout_expire);
        expireText = findViewById(R.id.tv_expire_hint);

        // Any lookup failure leaves hostPackageInfo null, which the next check treats as an
        // uninstalled app.
        try {
            hostPackageInfo = ChaosCore.instance.packageManager.getPackageInfo(pluginPackageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hostPackageInfo == null) { // 已经卸载了
            titleText.setText(getString(R.string.pkg_uninstall2) + pluginAppName);
            // Setting launchFinished before returning lets Back and Home leave this screen, since
            // no launch will follow.
            launchFinished = true;
            return;
        }

        final VPackageInfo info = ChaosCore.instance.getVPackageInfo2(pluginPackageName);
        // Without the clone's package info the app cannot be started. The toast is posted to the
        // handler, and the activity finishes right away.
        if (info == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getString(R.string.fail_launch_app), 80);
                }
            });
            finish();
            return;
        }

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);

        AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator interpolator2 = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator2);

        if (rotateAnimation != null && loadingImage != null) {
            loadingImage.startAnimation(rotateAnimation);
        }

        boolean customIcon = false;
        String iconPath = null;
        // A RemoteException leaves customIcon false, so the default icon source is used.
        try {
            customIcon = ChaosCore.instance.getService().isPluginCustomIcon(pluginPackageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (customIcon) {
            iconPath = PluginPaths.getCustomIconFile(pluginPackageName).getAbsolutePath();
        }
        Logger.d(TAG, "start userId = " + userId + ",pkg=" + pluginPackageName + ",appName=" + pluginAppName
                + ",iconPath=" + iconPath);

        try {
            // The icon request runs only on an attached activity. A failure is only logged and
            // leaves iconView empty, and the launch still goes on.
            BrowserUtils.checkNotNull(this, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            c.c.a.b_2.b(this).g.c(this)
                    .l(AppListHelper.getIconSource(this, pluginPackageName, iconPath))
                    .u(iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Non-VIP users stop at packages that AppListHelper marks unsupported. VIP users skip that
        // check but may get the expiry banner, and a vipExpireTime of 1 skips the banner too.
        if (!AppGlobals.instance.isVip) {
            if (AppListHelper.isUnsupported(pluginPackageName)) {
                titleText.setText(R.string.no_support_app);
                launchFinished = true;
                return;
            }
        } else if (1 != AppGlobals.instance.vipExpireTime) {
            long currentTimeMillis = System.currentTimeMillis();
            // 259200000 ms is 3 × 24 × 60 × 60 × 1000, three days, so the banner shows once expiry
            // is less than three days away.
            if ((259200000 + currentTimeMillis) > AppGlobals.instance.vipExpireTime) {
                // This is a ceiling division by one day in ms. Expiry 36 hours ahead gives (36h +
                // 24h − 1 ms) / 24h = 2 days. Already expired values come out as 0 or a negative
                // number, and the clamp below turns them into 0.
                long day = (AppGlobals.instance.vipExpireTime - currentTimeMillis + 24 * 60 * 60 * 1000 - 1) / (24 * 60 * 60 * 1000);
                if (day < 0) {
                    day = 0;
                }
                final long finalDay = day;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        expireText.setText(getString(R.string.expire_hint).replace("##DAY##", finalDay + ""));
                        expireLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Posted to the main handler, so PluginInitRunnable runs after onCreate returns.
        mainHandler.post(new PluginInitRunnable(this, hostPackageInfo));

        Logger.d(TAG, "init pkgName=" + pluginPackageName + ",an=" + pluginAppName);

        // The version check, update and launch run off the UI thread. The one exception handler at
        // its end covers all of them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean running = false;
                    try {
                        // If the query fails, the app counts as not running, so newlyInstalled
                        // becomes true and the launch is reported below.
                        running = BadgeManager.getRemote().isPluginRunningAsUser(userId, pluginPackageName);
                    } catch (Exception e) {
                    }
                    newlyInstalled = !running;

                    Logger.info("启动", "已安装，主版本" + hostPackageInfo.versionCode + "," + hostPackageInfo.versionName + ",分身版本" +
                            info.versionCode + "," + info.versionName + ",当前手机SDK=" + CRuntime.SDK_INT + ",安装时SDK=" + info.sdkInt);

                    // Any mismatch in versionCode or versionName counts. For example, version 120
                    // "1.2" on the device against clone 118 "1.1" updates the clone before the
                    // launch intent is built.
                    boolean needUpdate = info.versionCode != hostPackageInfo.versionCode || !TextUtils.equals(hostPackageInfo.versionName, info.versionName);
                    if (needUpdate) {
                        ChaosCore.instance.updatePlugin2(pluginPackageName);
                    }
                    Intent intent = ChaosCore.instance.packageManager.getLaunchIntentForPackage(pluginPackageName);
                    Logger.info("启动", "默认启动页 = " + intent);
                    // Hand the callback binder to the launched app so it can report when it has opened
                    if (uiCallback != null && intent != null) {
                        try {
                            Bundle extras = new Bundle();
                            BuildCompat.putBinder(extras, ChaosConstants.KEY_UI_CALLBACK, uiCallback.asBinder());
                            intent.putExtra(ChaosConstants.KEY_CALLBACK_EXTRA, extras);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    BadgeManager.launchAsUser(intent, userId);
                    // Zero for both resources means no transition animation for this screen.
                    overridePendingTransition(0, 0);

                    // Only first launches, when the app was not already running for this user, are
                    // reported with the package name and the label from the clone's package
                    // manager.
                    if (newlyInstalled) {
                        try {
                            ApplicationInfo applicationInfo = ChaosCore.instance.packageManager.getApplicationInfo(pluginPackageName, 0);
                            Logger.d(TAG, "pkgName=" + pluginPackageName + ",an=" + pluginAppName);
                            c_2 get = AppGlobals.instance.createParamRequest("https://app-backend.example/Server?fn=clonelog_gp");
                            get.a("pn", pluginPackageName);
                            get.a("an", applicationInfo.loadLabel(ChaosCore.instance.packageManager).toString());
                            get.b().a(new LogReportCallback());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The splash finishes six seconds after the launch whether or not onAppOpened
                    // has arrived. The isFinishing check avoids a second finish.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()){
                                finish();
                            }
                        }
                    }, 6000L);
                } catch (Exception e) {
                    // Any failure during update or launch sets launchFinished so the user can
                    // leave. LaunchErrorRunnable then runs on the main thread with the message.
                    final String errorMsg = getString(R.string.try_launch_failure);
                    launchFinished = true;
                    try {
                        mainHandler.post(new LaunchErrorRunnable(PluginSplashActivity.this, errorMsg));
                    } catch (Exception e2) {

                    }
                    Logger.error("启动异常", e);
                }
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are consumed while the launch is still pending. After it finishes they fall
        // through to the default handling, unless this screen reroutes them to the home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (!launchFinished) {
                return true;
            }
            if (returnToHome && !chargeRequested) {
                // Restarts this package's own launcher activity with CLEAR_TOP and NEW_TASK, then
                // finishes this screen.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Any dialog already shown is dismissed first, so only one stays on screen.
     */
    public void showDialogNeedVip() {
        try {
            if (vipDialog != null) {
                vipDialog.dismiss();
            }
            vipDialog = new Dialog(this, R.style.Translucent_NoTitle);
            vipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_no_vip, null, false);
            inflate.findViewById(R.id.tv_join_vip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The "charge" extra reaches SplashActivity, which reads it on runs after the
                    // first.
                    chargeRequested = true;
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("charge", true);
                    startActivity(intent);

                    finish();
                    vipDialog.dismiss();
                }
            });
            inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    vipDialog.dismiss();
                }
            });

            vipDialog.setContentView(inflate);
            android.view.WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = vipDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            vipDialog.setCancelable(true);
            params.copyFrom(window.getAttributes());
            // -2 is WRAP_CONTENT for both sizes, and dimAmount 0.5 half-darkens the screen behind
            // the dialog.
            params.width = -2;
            params.height = -2;
            params.dimAmount = 0.5f;
            vipDialog.show();
            // The window attributes are set after show(), and they change only the size and dim
            // values copied from the current attributes.
            window.setAttributes(params);
        } catch (Exception e) {
            StringFormatUtil.logError("restDialog ", e);
        }
    }
}
