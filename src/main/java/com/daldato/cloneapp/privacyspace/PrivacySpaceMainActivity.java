/*
 * Shows the privacy space's cloned apps in a four-column grid and handles adding, launching,
 * editing, deleting and reporting problems with them. The apps list is the shared model. loadApps
 * fills it from ConfigManager on a worker thread and swaps it in on the UI thread. installPlugin
 * adds a placeholder row or marks an existing one, then starts an InstallTask. Broadcasts and
 * activity results patch single rows. The loading flag stops loadApps from replacing the list
 * while an install runs. Each dialog lives in one field and is dismissed before it is rebuilt, so
 * at most one of each kind is open.
 */
package com.daldato.cloneapp.privacyspace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.daldato.cloneapp.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.net.NoneCallback;
import com.daldato.cloneapp.net.JsonCallback;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.bumptech.glide.Glide;
import com.daldato.cloneapp.EmbraveAdsActivity;
import com.daldato.cloneapp.FeedbackListActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.OnKeyRepairActivity;
import com.daldato.cloneapp.PlugAppEditActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.SplashActivity;
import com.daldato.cloneapp.SubVipActivity;
import com.daldato.cloneapp.widget.PYImageView;

import unnamed.EmojiCompatCallback;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;

import unnamed.StyledDialog;

import okhttp3.Call;

import unnamed.ShellDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppCloneInfo;
import unnamed.AppConfig;
import unnamed.ChaosPlugInfo;

import org.json.JSONObject;

import unnamed.ConfigManager;
import unnamed.PluginManager;


import unnamed.AppIconLoader;
import unnamed.ScreenUtil;
import unnamed.DeviceUtils;
import unnamed.JsonUtils;
import unnamed.Prefs;

import unnamed.AppUtils;
import unnamed.MultiTypeHolder;

import unnamed.ToastUtil;

public class PrivacySpaceMainActivity extends BaseActivity {
    @BindView(R.id.ll_welcome)
    LinearLayout llWelCome;
    @BindView(R.id.ll_no_apps)
    LinearLayout llNoApps;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_create_tip)
    TextView tvCreateTip;

    AppAdapter adapter;
    StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Read and replaced by a background thread (InstallTask) as well as the UI thread; loadApps
     * loads in the background and swaps the list on the UI thread. Those paths synchronize on this
     * list.
     */
    List<ChaosPlugInfo> apps = new ArrayList<>();
    PackageManager packageManager;
    /**
     * Set by installPlugin and cleared by InstallTask; while it is true, loadApps returns at once.
     */
    boolean loading = false;
    UpdateReceiver updateReceiver;
    /**
     * The first back press sets this flag, and message 9898 clears it two seconds later; only a
     * second press inside that window leaves the screen.
     */
    boolean exitPending = false;
    /**
     * Stops a quick burst of back presses from starting MainActivity more than once.
     */
    boolean exiting = false;
    /**
     * Also runs the delayed UI runnables; once the activity is finishing, messages are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()){
                return;
            }
            if (9898 == msg.what){
                exitPending = false;
            }
        }
    };
    StyledDialog deleteDialog = null;
    /**
     * Counts down from -1 (-1, -2, ...), one step per installPlugin call, so placeholder ids never
     * repeat.
     */
    int nextTempId = -1;
    final int REQUEST_ADD_PLUGIN = 666;
    final int REQUEST_EDIT_PLUGIN = 777;
    StyledDialog feedbackDialog = null;
    /**
     * 0 means a crash on start and 1 means an error while using the app; only type 1 needs typed
     * text.
     */
    int feedbackType = 0;
    EditText feedbackEdit;
    /**
     * Blocks a second submit until the request's callback clears it.
     */
    boolean feedbackSubmitting = false;

    /**
     * Returns false when AppConfig holds an init config. Otherwise it shows a toast, returns to
     * SplashActivity with CLEAR_TOP, finishes this screen and returns true so callers stop.
     */
    private boolean redirectIfInitFailed(){
        if (!StringUtils.isEmpty(AppConfig.INSTANCE.initConfig)){
            return false;
        }
        ToastUtil.show(getString(R.string.init_error));
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        return true;
    }

    /**
     * Wraps the inflated root in a ViewBinding whose getRoot returns it; the annotated views are
     * bound from that root in initViews.
     */
    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_privacy_space_main, null, false);
        return () -> root;
    }

    @Override
    public void initViews() {
        // Binds the @BindView fields to the root; this must happen before any of those fields is
        // used below.
        new PrivacySpaceMainActivity_ViewBinding(this, binding.getRoot());
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        packageManager = getPackageManager();

        // Four spans per row, matching the quarter-width cells in AppViewHolder and the row math
        // in AppItemDecoration.
        gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new AppItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AppAdapter();
        recyclerView.setAdapter(adapter);

        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_OUTSIDE");
        intentFilter.addAction("BADGE_UPDATE");
        // Unregistered in onDestroy.
        registerReceiver(updateReceiver, intentFilter);

        showWelcomeTip();
        // loadApps finishes by handling any apkInfo carried by the launching intent.
        loadApps();
        hideSystemUiLater();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null){
            unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Matches on both user id and package name. Only the name is copied from the edited entry, and
     * only the first match is refreshed.
     */
    private void replaceApp(ChaosPlugInfo pluginAppInfo){
        synchronized (apps){
            for (int i = 0; i < apps.size(); i++){
                ChaosPlugInfo app = apps.get(i);
                if (app.userId == pluginAppInfo.userId && app.packageName.equals(pluginAppInfo.packageName)){
                    app.appName = pluginAppInfo.appName;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void reportBug(ChaosPlugInfo app) {
        menuDialog.dismiss();
        // Closes the menu first; the report dialog opens only for a row that has finished
        // installing.
        if (app.status != 0) {
            return;
        }
        showBugReportDialog(app);
    }

    /**
     * Launches only settled rows (status 0). A row with multiple == 1 opens the VIP dialog
     * instead, unless the user is flagged as new.
     */
    private void launchPlugin(ChaosPlugInfo app, boolean fromClick) {
        if (redirectIfInitFailed()){
            return;
        }
        if (app.status != 0) {
            return;
        }
        if (app.multiple == 1 && !AppConfig.INSTANCE.isNewUser) {
            showVipDialog();
            return;
        }
        CPlugSplashActivity.launch(this, app);
    }

    /**
     * userId defaults to -1 when the extra is absent, which makes installPlugin look for an
     * existing clone. The extra is removed afterwards so a later call with the same intent does
     * not install again.
     */
    private void handleApkIntent(Intent intent) {
        AppCloneInfo apkInfo = intent.getParcelableExtra("apkInfo");
        if (apkInfo != null) {
            int userId = intent.getIntExtra("userId", -1);
            ToastUtil.show(getString(R.string.adding_clone) + apkInfo.appName);
            installPlugin(apkInfo, intent.getIntExtra("taskId", -1), userId);
            intent.removeExtra("apkInfo");
        }
    }

    /**
     * After five seconds, clears only the HIDE_NAVIGATION bit from the decor view's flags and
     * keeps the other bits.
     */
    private void hideSystemUiLater() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
                uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        }, 5000);
    }

    /**
     * Must run on the UI thread, because it changes views and the adapter before handing work to
     * an InstallTask. The list is reloaded first so the row search sees current data. If userId is
     * -1, it looks up an existing instance of the package. When a target id is known, that row is
     * marked status 1 in place; otherwise a placeholder row is added. Example: the first clone of
     * a package with nextTempId at -1 gets placeholder id -1, and InstallTask later swaps in the
     * service's id.
     */
    private void installPlugin(final AppCloneInfo apkInfo, final int taskId, final int userId) {
        llNoApps.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        synchronized (apps) {
            int oldApps = apps.size();
            apps = ConfigManager.getInstance().loadPackages(true);
            // A full refresh happens only when the reload changed the size.
            if (oldApps != apps.size()) {
                adapter.notifyDataSetChanged();
            }
        }
        // placeholder entry with a temporary negative id until the install finishes
        final ChaosPlugInfo installingApp = ChaosPlugInfo.fromInfo(apkInfo);
        installingApp.independent = true;
        // Uses the current value, then moves the counter down; for example, this call gets -1 and
        // the next install gets -2.
        final int tempUserId = nextTempId--;
        installingApp.userId = tempUserId;
        installingApp.appName = getString(R.string.installing_plugin);
        // A package that ConfigManager already holds is flagged multiple, which puts its launch
        // behind the VIP check.
        if (ConfigManager.getInstance().containsPackage(installingApp.packageName)) {
            installingApp.multiple = 1;
        }
        int uid = userId;
        if (uid == -1) {
            ArrayList<ChaosPlugInfo> instances = PluginManager.getInstance().getPackageInstances(installingApp.packageName);
            // Takes the first instance's user id, so the install targets that existing clone.
            ChaosPlugInfo pluginInfo = instances.isEmpty() ? null : instances.get(0);
            if (pluginInfo != null) {
                uid = pluginInfo.userId;
            }
        }
        if (uid != -1) {
            for (int i = 0; i < apps.size(); i++) {
                ChaosPlugInfo app = apps.get(i);
                if (app.userId == uid && TextUtils.equals(app.packageName, installingApp.packageName)) {
                    app.status = 1;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            addAppToList(installingApp);
        }
        // Set before the thread starts so any loadApps call during the install is skipped.
        loading = true;
        new Thread(new InstallTask(this, apkInfo, uid, tempUserId, taskId)).start();
        // A logging failure is printed and does not affect the install.
        try {
            // log
            String pkg = apkInfo.packageName;
            String name = apkInfo.appName;
            UserCache.getInstance().newPostForm("https://api.example/Server?fn=log_gp")
                    .addParams("ap", pkg)
                    .addParams("aon", name)
                    .addParams("idp", "1")
                    .build()
                    .execute(new NoneCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored for rows still installing; otherwise the confirm dialog takes over.
     */
    private void deleteApp(ChaosPlugInfo pluginAppInfo) {
        if (pluginAppInfo.status != 0) {
            return;
        }
        menuDialog.dismiss();
        showDeleteConfirm(pluginAppInfo);
    }

    /**
     * Sends the row to the edit screen; the edited copy comes back through onActivityResult as
     * REQUEST_EDIT_PLUGIN.
     */
    private void editApp(ChaosPlugInfo pluginAppInfo) {
        if (pluginAppInfo.status != 0) {
            return;
        }
        Intent intent = new Intent(this, PlugAppEditActivity.class);
        intent.putExtra("CPlugApp", pluginAppInfo);
        startActivityForResult(intent, REQUEST_EDIT_PLUGIN);
        menuDialog.dismiss();
    }

    /**
     * Only settled rows open the menu; the menu is placed using the pressed view's position.
     */
    private void onAppLongPress(ChaosPlugInfo app, View view) {
        if (app.status != 0) {
            return;
        }
        showPluginMenu(app, view);
    }

    /**
     * checkClickTips is true only for the create button. When the tip is visible, it records the
     * click in prefs and hides the tip; loadApps shows the tip only while that pref reads 0.
     */
    private void startAddPlugin(boolean checkClickTips) {
        if (redirectIfInitFailed()){
            return;
        }
        if (checkClickTips && tvCreateTip.isShown()) {
            Prefs.putInt(1, "CLICK_CREATE_TIP_PRIVACY");
            tvCreateTip.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, SelectBeClonedActivity.class);
        startActivityForResult(intent, REQUEST_ADD_PLUGIN);
    }

    /**
     * Returns false, leaving the dialog open, when a submit is already in flight or type 1 has
     * empty text. Returns true once the request is sent, which makes the caller dismiss the
     * dialog. The server's answer is shown later by the callback.
     */
    private boolean submitFeedback(ChaosPlugInfo pluginAppInfo) {
        if (feedbackSubmitting) {
            return false;
        }
        String msg = "";
        if (feedbackType == 1) {
            msg = feedbackEdit.getText().toString().trim();
            if (StringUtils.isEmpty(msg)) {
                return false;
            }
        }
        feedbackSubmitting = true;

        PackageManager pm = getPackageManager();
        JSONObject extInfo = new JSONObject();
        String name = "";
        // Package and device details are best effort. A failure leaves extInfo partly filled and
        // the name empty, and the report is still sent.
        try {
            PackageInfo packageInfo = ConfigManager.getInstance().getPackageInfo(pluginAppInfo.userId, 0, pluginAppInfo.packageName);
            name = packageInfo.applicationInfo.loadLabel(pm).toString();
            // abi is sent as 1 unless the clone is 32-bit, in which case it is 0.
            int is64 = EmojiCompatCallback.is32Bit(packageInfo.applicationInfo) ? 0 : 1;
            extInfo.put("pkg", pluginAppInfo.packageName);
            extInfo.put("name", pluginAppInfo.appName);
            extInfo.put("idp", pluginAppInfo.independent ? "1" : "0");
            extInfo.put("ver", packageInfo.versionName);
            extInfo.put("device", CRuntime.deviceName + (DeviceUtils.isCustomDevice() ? "(鸿蒙)" : ""));
            extInfo.put("system", android.os.Build.VERSION.SDK_INT);
            extInfo.put("abi", is64);
            extInfo.put("jg", ShellDetector.detect(packageInfo.applicationInfo));
            extInfo.put("rom", DeviceUtils.getRomName());
            PackageInfo verInfo = pm.getPackageInfo(getPackageName(), 0);
            extInfo.put("xv", verInfo.versionName);
            extInfo.put("ct", pluginAppInfo.installTime);
        } catch (Exception e) {
            /* ignore */
        }
        String title = name + " - " + getString(feedbackType == 0 ? R.string.crash_when_starting : R.string.error_when_using);
        // Type 0 collects no text, so the title is also sent as the body.
        if (!StringUtils.isNotEmpty(msg)) {
            msg = title;
        }
        UserCache.getInstance().newPostForm("https://api.example/ServerGP?fn=feedbackpost")
                .addParams("ft", title)
                .addParams("fd", msg)
                .addParams("info", extInfo.toString())
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(PrivacySpaceMainActivity.this, getString(R.string.network_err));
                        feedbackSubmitting = false;
                    }

                    @Override
                    public void onSuccess(JSONObject result, int id) {
                        String err = JsonUtils.getString(result, "err");
                        // Cleared before branching, so either answer allows another submit.
                        feedbackSubmitting = false;
                        if (StringUtils.isNotEmpty(err)) {
                            ToastUtil.show(PrivacySpaceMainActivity.this, err);
                        } else {
                            ToastUtil.show(PrivacySpaceMainActivity.this, getString(R.string.feedback_submit_ok));
                            feedbackDialog.dismiss();
                            AppConfig.INSTANCE.hasFeedbackHistory = true;
                            // Opens the feedback list one second after the success toast.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openActivity(FeedbackListActivity.class, false);
                                }
                            }, 1000);
                        }
                    }
                });
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBackExit();
    }

    /**
     * Confirming removes the row from the list at once on the UI thread. It then uninstalls on a
     * worker thread and broadcasts MAIN_REINIT afterwards.
     */
    private void showDeleteConfirm(final ChaosPlugInfo pluginAppInfo) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        deleteDialog = new StyledDialog(this, R.style.DialogNoAnimation);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_del_tip, null, false);
        deleteDialog.setContentView(root);
        root.findViewById(R.id.tv_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                removeAppFromList(pluginAppInfo);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the user id and package captured when the dialog was built.
                        PluginManager.getInstance().uninstallPlugin(pluginAppInfo.userId, pluginAppInfo.packageName);
                        sendBroadcast(new Intent("MAIN_REINIT"));
                    }
                }).start();
            }
        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = deleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        deleteDialog.setCancelable(true);
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.6f;
        // Attributes are applied after show, starting from the window's current values and
        // overriding size and dim.
        deleteDialog.show();
        dialogWindow.setAttributes(layoutParams);

    }

    StyledDialog vipDialog;

    /**
     * Clicking buy or the free option dismisses the dialog and opens the matching screen. The
     * free-VIP option appears only when jlggLevel is 1, the user is not new and AppConfig is
     * initialized. Exceptions are caught and the dialog is not shown.
     */
    private void showVipDialog() {
        try {
            if (vipDialog != null) {
                vipDialog.dismiss();
            }
            vipDialog = new StyledDialog(this, R.style.DialogNoAnimation);
            vipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_muti_need_vip, null, false);
            root.findViewById(R.id.tv_btn_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(SubVipActivity.class, false);
                    vipDialog.dismiss();
                }
            });
            root.findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vipDialog.dismiss();
                }
            });
            View freeVipButton = root.findViewById(R.id.tv_btn_free_vip);
            if (AppConfig.INSTANCE.jlggLevel == 1 && !AppConfig.INSTANCE.isNewUser && AppConfig.INSTANCE.initialized) {
                freeVipButton.setVisibility(View.VISIBLE);
                freeVipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vipDialog.dismiss();
                        openActivity(EmbraveAdsActivity.class, false);
                    }
                });
            } else {
                freeVipButton.setVisibility(View.GONE);
            }
            vipDialog.setContentView(root);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window dialogWindow = vipDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            vipDialog.setCancelable(true);
            layoutParams.copyFrom(dialogWindow.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.5f;
            vipDialog.show();
            dialogWindow.setAttributes(layoutParams);
        } catch (Exception e) {
            new StringBuilder().append("restDialog ").append(e);
        }
    }

    StyledDialog menuDialog;

    /**
     * Opens a full-width dialog that lays a copy of the long-pressed icon over its on-screen spot
     * and places the menu beside it. The dialog's height is the screen height minus the status
     * bar, so screen y values are shifted up by the status bar height to match dialog coordinates.
     */
    public void showPluginMenu(final ChaosPlugInfo pluginAppInfo, View currLogo) {
        try {
            if (menuDialog != null) {
                menuDialog.dismiss();
            }
            menuDialog = new StyledDialog(this, R.style.DialogNoAnimation);
            menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_plugapp_privacy_menu, null, false);
            menuDialog.setContentView(root);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window dialogWindow = menuDialog.getWindow();
            dialogWindow.setGravity(Gravity.NO_GRAVITY);
            menuDialog.setCancelable(true);
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            layoutParams.copyFrom(dialogWindow.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.getScreenSize(this).y - statusBarHeight;
            layoutParams.dimAmount = 0.6f;

            root.findViewById(R.id.ll_btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteApp(pluginAppInfo);
                }
            });
            root.findViewById(R.id.ll_btn_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editApp(pluginAppInfo);
                }
            });
            root.findViewById(R.id.ll_btn_bug_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportBug(pluginAppInfo);
                }
            });
            root.findViewById(R.id.ll_btn_one_key_repair).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    openActivity(OnKeyRepairActivity.class, false);
                }
            });
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                }
            });
            // Shown before the attributes are applied, as in the other dialogs.
            menuDialog.show();
            dialogWindow.setAttributes(layoutParams);

            ImageView srcLogo = currLogo.findViewById(R.id.iv_logo);
            int[] screenLocation = new int[2];
            srcLogo.getLocationOnScreen(screenLocation);
            screenLocation[1] = screenLocation[1] - statusBarHeight;
            ImageView logo = root.findViewById(R.id.iv_logo);
            logo.setImageDrawable(srcLogo.getDrawable());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logo.getLayoutParams();
            params.leftMargin = screenLocation[0];
            params.topMargin = screenLocation[1];
            logo.setLayoutParams(params);
            LinearLayout layout = (LinearLayout) root.findViewById(R.id.ll_menu);
            FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            Point sizePoint = ScreenUtil.getScreenSize(this);
            menuParams.leftMargin = 0;
            menuParams.rightMargin = 0;
            menuParams.topMargin = 0;
            menuParams.bottomMargin = 0;

            // If the menu would pass the right edge, it is right-aligned with the icon instead.
            // Example: icon at x 900 with width 200, menu width 500, screen width 1080. Since 900
            // + 500 >= 1080, leftMargin = 900 + 200 - 500 = 600.
            if (screenLocation[0] + menuParams.width >= sizePoint.x) {
                menuParams.leftMargin = screenLocation[0] + srcLogo.getWidth() - menuParams.width;
            } else {
                menuParams.leftMargin = screenLocation[0];
            }
            int btnHeight = ScreenUtil.dp2px(this, 200.0F);
            int firstLogoHeight = ScreenUtil.dp2px(this, 60.0F);
            int logoHeight = ScreenUtil.dp2px(this, 80.0F);
            // If a 200dp menu placed below the icon, plus the 60dp and 80dp allowances, would
            // reach the bottom, the menu goes above the icon with a 20dp gap. Otherwise it starts
            // 60dp below the icon's top.
            if (screenLocation[1] + btnHeight + logoHeight + firstLogoHeight >= sizePoint.y) {
                menuParams.topMargin = screenLocation[1] - ScreenUtil.dp2px(this, 20.0F) - btnHeight;
            } else {
                menuParams.topMargin = screenLocation[1] + firstLogoHeight;
            }
            layout.setLayoutParams(menuParams);
        } catch (Exception e) {
            new StringBuilder().append("restDialog ").append(e);
        }
    }

    /**
     * The two radio rows switch feedbackType. Type 1 shows the text box and greys the submit
     * button while the trimmed text is empty. The grey background only changes looks;
     * submitFeedback itself rejects empty type-1 text.
     */
    private void showBugReportDialog(final ChaosPlugInfo pluginAppInfo) {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        feedbackDialog = new StyledDialog(this, R.style.DialogNoAnimation);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_bug_report, null, false);
        final ImageView starting = root.findViewById(R.id.iv_rb_report_starting);
        final ImageView using = root.findViewById(R.id.iv_rb_report_using);
        feedbackEdit = root.findViewById(R.id.et_desc);
        final TextView submitButton = root.findViewById(R.id.tv_btn_submit);
        root.findViewById(R.id.ll_btn_crash_starting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starting.setImageResource(R.drawable.radio_selected);
                using.setImageResource(R.drawable.radio_unselect);
                feedbackType = 0;
                feedbackEdit.setVisibility(View.GONE);
                submitButton.setBackgroundResource(R.drawable.style_btn_gradient_blue);
            }
        });
        root.findViewById(R.id.ll_btn_error_using).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                using.setImageResource(R.drawable.radio_selected);
                starting.setImageResource(R.drawable.radio_unselect);
                feedbackType = 1;
                feedbackEdit.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
                    submitButton.setBackgroundResource(R.drawable.btn_blue_gradient_disable);
                } else {
                    submitButton.setBackgroundResource(R.drawable.style_btn_gradient_blue);
                }
            }
        });
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
                    submitButton.setBackgroundResource(R.drawable.btn_blue_gradient_disable);
                } else {
                    submitButton.setBackgroundResource(R.drawable.style_btn_gradient_blue);
                }
            }
        });
        // The dialog closes only when submitFeedback accepted the report.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitFeedback(pluginAppInfo)) {
                    feedbackDialog.dismiss();
                }
            }
        });
        feedbackDialog.setContentView(root);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = feedbackDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        feedbackDialog.setCancelable(true);
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.6f;
        feedbackDialog.show();
        dialogWindow.setAttributes(layoutParams);

    }

    /**
     * The exit controls leave at once, unlike back, which needs two presses.
     */
    @OnClick({R.id.tv_btn_exit, R.id.iv_btn_exit,
            R.id.iv_btn_create,
            R.id.iv_empty, R.id.tv_empty_tip, R.id.btn_cfg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cfg:
                openActivity(PrivacySpaceConfigActivity.class, false);
                break;
            case R.id.tv_btn_exit:
            case R.id.iv_btn_exit:
                gotoMainActivity();
                break;
            case R.id.iv_btn_create:
                startAddPlugin(true);
                break;
            case R.id.iv_empty:
            case R.id.tv_empty_tip:
                startAddPlugin(false);
                break;
        }
    }

    /**
     * Hides the welcome banner after six seconds.
     */
    private void showWelcomeTip() {
        llWelCome.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llWelCome.setVisibility(View.GONE);
            }
        }, 6000);
    }

    /**
     * Sorts ascending by installTime, oldest first; a list with zero or one entry is left
     * unchanged.
     */
    private void sortAppsByTime() {
        if (apps == null || apps.size() <= 1) {
            return;
        }
        synchronized (apps) {
            Collections.sort(apps, new Comparator<ChaosPlugInfo>() {
                @Override
                public int compare(ChaosPlugInfo o1, ChaosPlugInfo o2) {
                    return Long.valueOf(o1.installTime).compareTo(Long.valueOf(o2.installTime));
                }
            });
        }
    }

    /**
     * Ignores broadcasts that lack pkg or userId. A missing badge becomes -1, which the adapter
     * hides because only positive counts show.
     */
    private void onBadgeChanged(Intent intent) {
        int userId = intent.getIntExtra("userId", -1);
        int badge = intent.getIntExtra("badge", -1);
        String pkg = intent.getStringExtra("pkg");
        if (!StringUtils.isNotEmpty(pkg) || userId == -1) {
            return;
        }
        synchronized (apps) {
            for (int i = 0; i < apps.size(); i++) {
                ChaosPlugInfo app = apps.get(i);
                if (TextUtils.equals(app.packageName, pkg) && userId == app.userId) {
                    app.badge = badge;
                    apps.set(i, app);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Appends and then re-sorts, so the new row lands by installTime rather than at the end.
     */
    private void addAppToList(ChaosPlugInfo installingApp) {
        llNoApps.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        synchronized (apps) {
            apps.add(installingApp);
            sortAppsByTime();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * CLEAR_TOP returns to an existing MainActivity in the task, and this screen finishes.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Removes only the first row matching both user id and package name; an emptied list switches
     * to the empty view.
     */
    private void removeAppFromList(ChaosPlugInfo pluginAppInfo) {
        synchronized (apps) {
            int size = apps.size();
            for (int i = 0; i < size; i++) {
                ChaosPlugInfo app = apps.get(i);
                if (app.userId != pluginAppInfo.userId || !TextUtils.equals(app.packageName, pluginAppInfo.packageName)) {
                    continue;
                }
                // The break right after removal stops the loop, whose size is cached, from
                // indexing past the shortened list.
                apps.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        if (apps.size() == 0) {
            llNoApps.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: a first press at t=0 shows the toast and queues 9898 for t=2s. A press at t=1s goes
     * to MainActivity, while a press at t=3s starts over.
     */
    private void handleBackExit() {
        try {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, R.string.one_more_press_exit_ps, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(9898, 2000L);
            } else {
                if (exiting) {
                    return;
                }
                exiting = true;
                gotoMainActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Skips when the views are not set up yet or an install is running. ConfigManager is read on a
     * new thread, and the list swap and view changes are posted to the UI thread. A second UI task
     * then handles any apkInfo in the launching intent; it runs after the swap because both are
     * queued in that order.
     */
    final void loadApps() {
        if (adapter == null || recyclerView == null) {
            return;
        }
        if (loading) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ChaosPlugInfo> loaded = ConfigManager.getInstance().loadPackages(true);
                {
                    Arrays.toString(loaded.toArray());
                    if (loaded.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Replacing apps changes the object that the other code paths
                                // synchronize on.
                                apps = loaded;
                                adapter.notifyDataSetChanged();
                                llNoApps.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                // The create tip shows only until the create button has been
                                // clicked once.
                                if (Prefs.getInt("CLICK_CREATE_TIP_PRIVACY", 0) == 0) {
                                    tvCreateTip.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                apps = loaded;
                                llNoApps.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleApkIntent(getIntent());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only RESULT_OK is handled. A new pick installs with no task id and no target user (both -1),
     * and an edit patches the matching row's name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_PLUGIN) {
                AppCloneInfo apkInfo = data.getParcelableExtra("apkInfo");
                if (apkInfo != null) {
                    new StringBuilder().append("apkInfo = ").append(apkInfo);
                    installPlugin(apkInfo, -1, -1);
                }
            } else if (requestCode == REQUEST_EDIT_PLUGIN) {
                ChaosPlugInfo pluginAppInfo = data.getParcelableExtra("CPlugApp");
                if (pluginAppInfo != null) {
                    replaceApp(pluginAppInfo);
                }
            }
        }
    }

    /**
     * Adds 120dp below each item in the last grid row. totalRows is the app count divided by 4,
     * rounded up, and rowIndex is the 1-based row of the position. Example with 9 apps: totalRows
     * is 3; position 8 gives (8+4)/4 = 3, so it gets the space, while position 7 gives 11/4 = 2
     * and does not.
     */
    public class AppItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing = ScreenUtil.dp2px(PrivacySpaceMainActivity.this, 120.0F);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = 0;
            outRect.top = 0;
            int position = parent.getChildAdapterPosition(view);
            int totalRows = (apps.size() + 3) / 4;
            int rowIndex = (position + 1 + 3) / 4;
            if (totalRows == rowIndex) {
                outRect.bottom = spacing;
            }
        }
    }

    /**
     * ACTION_UPDATE_OUTSIDE stores a fresh AppUtils.getInstalledApps result in MultiTypeHolder;
     * BADGE_UPDATE goes to onBadgeChanged.
     */
    class UpdateReceiver extends BroadcastReceiver {
        UpdateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE_OUTSIDE".equals(intent.getAction())) {
                MultiTypeHolder.getInstance().secondary = AppUtils.getInstalledApps(PrivacySpaceMainActivity.this, false);
            } else if ("BADGE_UPDATE".equals(intent.getAction())) {
                onBadgeChanged(intent);
            }
        }
    }

    /**
     * Reads apps directly, so every change to the list must be followed by a notify call on the UI
     * thread.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(PrivacySpaceMainActivity.this).inflate(R.layout.item_plugin_app, parent, false));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        class AppViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemLayout;
            public PYImageView iconView;
            public TextView nameView;
            public TextView badgeView;

            public AppViewHolder(View itemView) {
                super(itemView);
                // Each cell is a quarter of the screen width wide, and 10dp taller than wide.
                int itemWidth = ScreenUtil.getScreenWidth(PrivacySpaceMainActivity.this) / 4;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = itemWidth;
                params.height = itemWidth + ScreenUtil.dp2px(PrivacySpaceMainActivity.this, 10.0F);
                itemLayout = itemView.findViewById(R.id.ll_main);
                itemLayout.setLayoutParams(params);
                nameView = itemView.findViewById(R.id.tv_name);
                iconView = itemView.findViewById(R.id.iv_logo);
                badgeView = itemView.findViewById(R.id.iv_badge);
            }
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            final ChaosPlugInfo app = apps.get(position);
            holder.nameView.setText(app.appName);
            holder.nameView.setTextColor(getResources().getColor(R.color.white));
            // A null icon clears the view, so a recycled holder does not keep the previous row's
            // icon.
            Drawable icon = AppIconLoader.loadIcon(getApplicationContext(), app);
            if (icon != null) {
                Glide.with(getApplicationContext()).load(icon).into(holder.iconView);
            } else {
                holder.iconView.setImageDrawable(null);
            }

            // Rows not at status 0 show the installing label with icon status 0. Otherwise
            // setStatus gets -1 for a gated multiple clone, -2 for a non-independent clone whose
            // source package is not on the device, and 1 for all other rows.
            if (app.status != 0) {
                holder.iconView.setStatus(0);
                holder.nameView.setText(R.string.installing);
            } else {
                if (app.multiple == 1 && !AppConfig.INSTANCE.isNewUser) {
                    holder.nameView.setTextColor(getResources().getColor(R.color.ddd));
                    holder.iconView.setStatus(-1);
                } else if (!app.independent) {
                    ApplicationInfo info = null;
                    try {
                        info = packageManager.getApplicationInfo(app.packageName, 0);
                    } catch (Exception e) {
                    }
                    if (info == null) {
                        holder.iconView.setStatus(-2);
                    } else {
                        holder.iconView.setStatus(1);
                    }
                } else {
                    holder.iconView.setStatus(1);
                }
            }
            // Listeners are set again on every bind, so a recycled holder acts on its current row.
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchPlugin(app, true);
                }
            });
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchPlugin(app, true);
                }
            });
            holder.iconView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onAppLongPress(app, v);
                    return true;
                }
            });
            // Only counts above zero show, so the -1 default stays hidden.
            if (app.badge > 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(app.badge + "");
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        }
    }
}
