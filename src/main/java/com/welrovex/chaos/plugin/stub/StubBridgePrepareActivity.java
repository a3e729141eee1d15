/*
 * Receives a bundle describing an intercepted launch (the intent, its options, sender and target
 * user ids, task id, calling package and target component) and shows a bottom dialog of places to
 * open it: the target app's own entry, a built-in browser cell, or one cell per plugin instance of
 * the package. onCreate unpacks the bundle into fields and calls showBridgeDialog. That method and
 * resolveTargetComponent read those fields, and every click and dismiss listener receives this
 * activity. onResume rebuilds the dialog, onDestroy dismisses it with its listener cleared, and
 * onActivityResult hands the result back to the caller and finishes.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.MediaClickListener;
import com.welrovex.chaos.plugin.bridge.BridgeUtils;
import unnamed.AppConfig;
import unnamed.AppIconLoader;
import unnamed.BridgeOptionClickListener;
import unnamed.ChaosPlugInfo;
import unnamed.ClickDispatcher2;
import unnamed.FinishOnDismissListener;
import unnamed.ConfigManager;
import unnamed.PluginManager;
import unnamed.StyledDialog;

public class StubBridgePrepareActivity extends Activity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Bundle read from the launching intent under BridgeUtils.bridgeExtraKey; when it is null,
     * onCreate finishes straight away.
     */
    public Bundle extras;
    public StyledDialog dialog;
    /**
     * Stays -1 when the bundle has no sender user id.
     */
    public int sourceUserId;
    public Intent bridgeIntent;
    public Bundle intentOptions;
    public String callingPackage;
    public ComponentName componentName;
    /**
     * In facebook mode, showBridgeDialog drops every instance whose userId differs from this
     * value.
     */
    public int targetUserId;
    public String callerName;
    /**
     * Set once in onCreate from the component's package, so onResume rebuilds the dialog in the
     * same mode.
     */
    public boolean isFacebook = false;

    /**
     * Keeps -1 unless the bundle carries a task id.
     */
    public int taskId = -1;
    /**
     * Recomputed on each showBridgeDialog call. When it is false, the app's name is greyed, and if
     * there are also no instances the create tip is shown.
     */
    public boolean useInnerWeb = false;

    public final boolean isWebIntent() {
        if (bridgeIntent != null && bridgeIntent.getData() != null) {
            String act = bridgeIntent.getAction();
            if (act != null && !Intent.ACTION_VIEW.equals(act)) {
                return false;
            }
            String scheme = bridgeIntent.getData().getScheme();
            if (scheme == null) {
                return false;
            }
            scheme = scheme.toLowerCase();
            return "http".equals(scheme) || "https".equals(scheme);
        }
        return false;
    }

    /**
     * Outside facebook mode, a web intent is resolved through PackageManager to the activity that
     * would handle it. The stored componentName is returned instead for non-web intents, facebook
     * mode, no match, a match in the "android" package, or any exception.
     */
    public final ComponentName resolveTargetComponent() {
        if (isFacebook || !isWebIntent()) {
            return componentName;
        }
        try {
            PackageManager pm = getPackageManager();
            ResolveInfo info = pm.resolveActivity(bridgeIntent, 0);
            // A match in the "android" package is not used as a target, so the stored component is
            // kept.
            if (info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName)) {
                return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        } catch (Exception e) {
        }
        return componentName;
    }

    /**
     * Builds the chooser from scratch on every call, so it can be rerun safely from onResume.
     */
    public final void showBridgeDialog(boolean facebooked) {
        try {
            ArrayList<ChaosPlugInfo> engineData = PluginManager.getInstance().
                    getPackageInstances(componentName.getPackageName());
            // In facebook mode, instances are narrowed to the target user id, so the list holds at
            // most that user's instances.
            if (facebooked) {
                Iterator<ChaosPlugInfo> iterator = engineData.iterator();
                while (iterator.hasNext()) {
                    ChaosPlugInfo info = iterator.next();
                    if (info.userId != targetUserId) {
                        iterator.remove();
                    }
                }
            }
            // The old dialog's dismiss listener is cleared before dismissing, so replacing the
            // dialog does not trigger it.
            if (dialog != null) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
            dialog = new StyledDialog(this, R.style.DialogNoAnimation);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_select_bridge_login_or_share, null, false);

            final PackageManager pm = CRuntime.appContext.getPackageManager();
            View btCancel = rootView.findViewById(R.id.tv_btn_cancel);

            btCancel.setOnClickListener(new BridgeOptionClickListener(this, (byte) 0));

            // Reset first because this method runs again from onResume and must not carry over the
            // previous result.
            useInnerWeb = false;
            // A few fixed package names force the inner option. One of them needs command-type
            // extra 2 or a specific entry class, another needs a data authority of "share", and
            // other packages need a web intent outside facebook mode.
            if ("com.tencent.mm".equals(componentName.getPackageName())) {
                int type = bridgeIntent.getIntExtra("_wxapi_command_type", -1);
                if (type == 2) {
                    useInnerWeb = true;
                }
                if ("com.tencent.mm.plugin.base.stub.WXPayEntryActivity".equals(componentName.getClassName())) {
                    useInnerWeb = true;
                }
            } else if ("com.tencent.mobileqq".equals(componentName.getPackageName())) {
                Uri uri = bridgeIntent.getData();
                if (uri != null) {
                    if ("share".equals(uri.getAuthority())) {
                        useInnerWeb = true;
                    }
                }
            } else if ("com.eg.android.AlipayGphone".equals(componentName.getPackageName())) {
                useInnerWeb = true;
            } else if ("com.unionpay".equals(componentName.getPackageName())) {
                useInnerWeb = true;
            } else if ("com.android.chrome".equals(componentName.getPackageName())) {
                useInnerWeb = true;
            } else if (!facebooked && isWebIntent()) {
                useInnerWeb = true;
            }
            // If no fixed rule matched, BridgeUtils makes the final decision from the intent and
            // package.
            if (!useInnerWeb) {
                useInnerWeb = BridgeUtils.isDirectlySupported(bridgeIntent,
                        componentName.getPackageName());
            }

            final ScrollView sv = rootView.findViewById(R.id.scrollView);
            LinearLayout llMain = rootView.findViewById(R.id.ll_main);
            LinearLayout currentLine = (LinearLayout) LayoutInflater.from(this).
                    inflate(R.layout.item_bridge_app_line, llMain, false);
            String pkgName = componentName.getPackageName();
            // The application info comes from the host PackageManager first, then from
            // ConfigManager at CRuntime.rangeStart. If both give null, the loadIcon call below
            // throws and the outer catch finishes the activity.
            ApplicationInfo appInfo = null;
            try {
                appInfo = pm.getApplicationInfo(pkgName, 0);
            } catch (Exception e) {
            }
            if (appInfo == null) {
                appInfo = ConfigManager.getInstance().getApplicationInfo(CRuntime.rangeStart, 0, pkgName);
            }
            PackageItemInfo targetInfo = appInfo;
            // When the resolved web handler is in another package, the first cell shows that
            // package's icon and label, while componentName itself is left unchanged.
            ComponentName targetComponent = resolveTargetComponent();
            if (targetComponent != null && !TextUtils.equals(targetComponent.getPackageName(), componentName.getPackageName())) {
                String targetPkgName = targetComponent.getPackageName();
                ApplicationInfo targetAppInfo = null;
                try {
                    targetAppInfo = pm.getApplicationInfo(targetPkgName, 0);
                } catch (Exception e) {
                }
                if (targetAppInfo == null) {
                    targetAppInfo = ConfigManager.getInstance().getApplicationInfo(CRuntime.rangeStart, 0, targetPkgName);
                }
                if (targetAppInfo != null) {
                    targetInfo = targetAppInfo;
                }
            }
            View view = LayoutInflater.from(this).inflate(R.layout.item_bridge_app,
                    currentLine, false);
            ImageView iconView = view.findViewById(R.id.iv_logo);
            TextView nameView = view.findViewById(R.id.tv_name);
            iconView.setImageDrawable(targetInfo.loadIcon(pm));

            String name = targetInfo.loadLabel(pm).toString();
            nameView.setText(name);
            if (!useInnerWeb) {
                nameView.setTextColor(Color.parseColor("#AAAAAA"));
            }

            view.setOnClickListener(new BridgeOptionClickListener(this, (byte) 1));
            currentLine.addView(view);
            llMain.addView(currentLine);

            // Counts the cells placed so far; the first cell is already in the row, so it starts
            // at 1.
            int lineNumber = 1;
            // Chrome custom 里面也处理
            if (TextUtils.equals("com.android.chrome", appInfo.packageName) || (!facebooked && isWebIntent())) {
                rootView.findViewById(R.id.tv_inner_web).setVisibility(View.VISIBLE);
                View chromeView = LayoutInflater.from(this).inflate(R.layout.item_bridge_app,
                        currentLine, false);
                ImageView ivIcon = chromeView.findViewById(R.id.iv_logo);
                TextView ivName = chromeView.findViewById(R.id.tv_name);
                ivIcon.setImageResource(R.drawable.inner_web);
                ivName.setText(R.string.build_in_browser);
                chromeView.setOnClickListener(new BridgeOptionClickListener(this, (byte) 2));
                currentLine.addView(chromeView);
                lineNumber++;
            } else {
                for (ChaosPlugInfo plugin : engineData) {
                    // A new row starts whenever the count reaches a multiple of 4. With the first
                    // cell plus 5 instances, the instances placed at counts 1 to 3 fill row one,
                    // count 4 opens row two, and the count ends at 6.
                    if (lineNumber % 4 == 0) {
                        currentLine = (LinearLayout) LayoutInflater.from(this).
                                inflate(R.layout.item_bridge_app_line, llMain, false);
                        llMain.addView(currentLine);
                    }
                    //  获取插件信息
                    View clone2 = LayoutInflater.from(this).inflate(R.layout.item_bridge_app,
                            llMain, false);
                    ImageView iv = clone2.findViewById(R.id.iv_logo);
                    TextView tv = clone2.findViewById(R.id.tv_name);
                    iv.setImageDrawable(AppIconLoader.loadIcon(this, plugin));
                    tv.setText(plugin.appName);
                    clone2.setOnClickListener(new ClickDispatcher2(this, plugin, (byte) 26));
                    // When CRuntime.enabled is false, instances with multiple == 1 are desaturated
                    // and greyed, and their click dispatcher is replaced by option code 3.
                    if (!CRuntime.enabled && plugin.multiple == 1) {
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                        iv.setColorFilter(filter);
                        tv.setTextColor(Color.parseColor("#AAAAAA"));
                        clone2.setOnClickListener(new BridgeOptionClickListener(this, (byte) 3));
                    }
                    currentLine.addView(clone2);
                    lineNumber++;
                }
            }

            // 补充最后一行
            if (lineNumber > 4) {
                int remains = lineNumber % 4;
                if (remains != 0) {
                    for (int i = 0; i < 4 - remains; i++) {
                        View clone = LayoutInflater.from(this).inflate(R.layout.item_bridge_app,
                                llMain, false);
                        clone.setVisibility(View.INVISIBLE);
                        currentLine.addView(clone);
                    }
                }
            }

            // Above 8 cells (more than two rows), the scroll view is capped at 180dp, rounded to
            // pixels. At density 2.75, that is 495.5 truncated to 495.
            if (lineNumber > 8) {
                ViewGroup.LayoutParams lparams = sv.getLayoutParams();
                int d180dp = (int) (180 * getResources().getDisplayMetrics().density + 0.5f);
                lparams.height = d180dp;
                sv.setLayoutParams(lparams);
            }
            View llCreateTip = rootView.findViewById(R.id.ll_create_tip);
            // The create tip appears only when there is no inner option and no instance. Its
            // button receives the shown label and the package info used for the first cell.
            if (!useInnerWeb && engineData.size() == 0) {
                if (facebooked) {
                    TextView tvTip = llCreateTip.findViewById(R.id.tv_no_compat_clone);
                    tvTip.setText(R.string.no_compat_fb_login);
                }
                View btnCreate = rootView.findViewById(R.id.tv_btn_create);
                btnCreate.setOnClickListener(new MediaClickListener(this, name, targetInfo, (byte) 8));
            } else {
                llCreateTip.setVisibility(View.GONE);
            }

            // Attached only after any old dialog has been dismissed, so only the new dialog's
            // dismissal reaches this listener.
            dialog.setOnDismissListener(new FinishOnDismissListener(this, (byte) 3));

            dialog.setContentView(rootView);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Anchors the dialog at the bottom with at least screen width, then widens it to
            // MATCH_PARENT with a light 0.25 dim.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
            dialog.setCancelable(true);
            // Copies the attributes again after setGravity so the gravity change is kept when lp
            // is applied.
            lp.copyFrom(dialogWindow.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.25f;
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            finish();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode is ignored, and the resultCode and data are passed back unchanged to
        // whichever activity started this one.
        super.onActivityResult(requestCode, resultCode, data);
        getCallingActivity();
        setResult(resultCode, data);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge_prepare);
        AppConfig.INSTANCE.ensureInit(this);
        Intent intent = getIntent();
        // Every field below comes from this nested bundle; without it the activity shows nothing
        // and finishes.
        extras = intent.getBundleExtra(BridgeUtils.bridgeExtraKey);

        if (extras != null) {
            bridgeIntent = extras.getParcelable(BridgeUtils.intentKey);
            intentOptions = extras.getParcelable(BridgeUtils.optionsKey);
            sourceUserId = extras.getInt(BridgeUtils.senderUserIdKey, -1);
            taskId = extras.getInt(BridgeUtils.taskIdKey, -1);
            callingPackage = extras.getString(BridgeUtils.senderPkgKey);
            targetUserId = extras.getInt(BridgeUtils.targetUserIdKey, -1);
            // Defaults to an empty string rather than null when the key is absent.
            callerName = extras.getString(BridgeUtils.plugClassKey, "");

            this.componentName = extras.getParcelable(BridgeUtils.componentNameKey);
            new StringBuilder().append(intentOptions).append("intent");
            new StringBuilder().append(this.bridgeIntent).append("componentName");
            // Without a component there is no package to list instances for, so the activity
            // finishes.
            if (this.componentName != null) {
                String packageName = this.componentName.getPackageName();
                isFacebook = "com.facebook.katana".equals(packageName);
                showBridgeDialog(isFacebook);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the listener before dismissing so tearing down the dialog here does not run its
        // dismiss callback during destroy.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
        getCallingActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only rebuilds when a dialog already exists. This refreshes the instance list and greyed
        // states after returning, but never opens a dialog that onCreate skipped.
        if (dialog != null) {
            showBridgeDialog(isFacebook);
        }
    }
}
