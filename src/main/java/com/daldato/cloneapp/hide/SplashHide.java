/*
 * Runs the splash screen. initViews makes the window full-screen and portrait, then checks whether
 * the device is blocked, and if it is not, starts a background SplashTask. checkPermissionAndLoad
 * asks for READ_PHONE_STATE at most once, recording in Prefs that it asked. It then loads the
 * cached AppConfig and enqueues a startup event request whose StartupCallback receives this
 * activity. Both the permission result and the retry button lead back into checkPermissionAndLoad,
 * and the isRequesting flag stops a second enqueue once it is set. showProtocolDialog builds a
 * non-cancelable dialog whose text turns the user agreement and privacy policy labels into links.
 */
package com.daldato.cloneapp.hide;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AgreementLinkSpan;
import unnamed.AppConfig;
import unnamed.HttpRequest;
import unnamed.Prefs;
import unnamed.PermissionCompat;
import unnamed.ProtocolDialogClickListener;
import unnamed.SplashExitAnimator;
import unnamed.SplashScreenBinding;
import unnamed.SplashTask;
import unnamed.StartupCallback;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.StyledDialog;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.WindowParamsHelper;

public class SplashHide extends BaseActivity<SplashScreenBinding> implements View.OnClickListener {

    /**
     * Kept so that showProtocolDialog can dismiss an earlier dialog before it builds a new one.
     */
    public StyledDialog protocolDialog;
    public StyledDialog secondaryDialog;
    public final Handler splashHandler = new Handler();
    /**
     * checkPermissionAndLoad sets this just before it enqueues the request; while it is true,
     * later calls return before enqueueing.
     */
    public boolean isRequesting = false;
    public ConditionVariable splashGate = null;
    public boolean startupThreadStarted = false;
    /**
     * Wall-clock milliseconds, taken in initViews after window setup and before the device check.
     */
    public long startTime;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        return SplashScreenBinding.inflate(inflater);
    }

    @Override
    public final void initViews() {
        binding.retryButton.setOnClickListener(this);
        // All window setup sits in one try block, so a failing step is logged and initViews
        // carries on; any steps after the failing one are skipped.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Display cutout handling exists only from API 28, so the attributes are read, changed
            // and written back only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
                WindowParamsHelper.applyCutoutMode(windowAttributes);
                getWindow().setAttributes(windowAttributes);
            }
            // OR-ing keeps the flags the decor view already has and adds the two full-screen ones.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getSplashScreen exists only from API 31, so the exit animation listener is installed
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                getSplashScreen().setOnExitAnimationListener(new SplashExitAnimator(this, (byte) 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startTime = System.currentTimeMillis();
        // On a blocked device the user sees only the toast: the method returns before the startup
        // thread starts, so no request is made from here.
        if (UiUtils.isDeviceBlocked()) {
            ToastUtil.show(getString(R.string.forbid_device_tip));
            return;
        }
        new Thread(new SplashTask(this, (byte) 0)).start();
    }

    public static final int DEFAULT_STATE = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_retry) {
            checkPermissionAndLoad(true);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 888 is the request code used in checkPermissionAndLoad. By the time this runs the Prefs
        // flag is already 0, so the call below goes straight to the network request whether or not
        // the permission was granted.
        if (requestCode == 888) {
            runOnUiThread(new SplashTask(this, (byte) 2));
            checkPermissionAndLoad(false);
        }
    }

    /**
     * isRetry is passed through to StartupCallback: onClick passes true and the permission result
     * passes false.
     */
    public final void checkPermissionAndLoad(boolean isRetry) {
        // The flag defaults to 1, meaning not yet asked. Example: on first launch with the
        // permission missing, it reads 1, the request is made and 0 is stored, so every later call
        // skips the request and goes on to loading.
        int phoneCheckTimes = Prefs.getInt("CHECK_PER_READ_PHONE_STATE", 1);
        int phonePermission = PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // The request is made only when both conditions hold; if the permission is already granted
        // it is skipped even on first launch, and the flag stays at 1.
        if (phoneCheckTimes == 1 && phonePermission != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            PermissionCompat.requestPermissions(this, permissions, 888);
            runOnUiThread(new SplashTask(this, (byte) 1));
            Prefs.putInt(0, "CHECK_PER_READ_PHONE_STATE");
            return;
        }
        // The local cache is loaded and the request is built before the isRequesting check, so a
        // call that returns early still repeats these two steps.
        AppConfig config = AppConfig.INSTANCE;
        config.loadLocalCache(this);
        HttpRequest req = config.createEventRequest("https://api.sample-app.example/Server?fn=it");
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // The enqueue time is handed to the callback together with isRetry.
        long fixTime = System.currentTimeMillis();
        req.enqueue(new StartupCallback(this, fixTime, isRetry, (byte) 2));
    }

    public final void showProtocolDialog() {
        try {
            // Dismissing the earlier instance prevents two dialogs from stacking when this method
            // runs again.
            if (protocolDialog != null) {
                protocolDialog.dismiss();
            }
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.dialog_protol, null, false);
            TextView tvContent = contentView.findViewById(R.id.tv_protol);
            String content = getString(R.string.welcome_use_cloneapp);
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // Maps each visible label to the path given to its AgreementLinkSpan. HashMap order
            // does not matter because each label is spanned on its own.
            Map<String, String> kv = new HashMap<>();
            kv.put(getString(R.string.user_proctol), "yhxy");
            kv.put(getString(R.string.privacy_policy), "yszc");
            for (Map.Entry<String, String> entry : kv.entrySet()) {
                String keyWord = entry.getKey();
                String jumpPath = entry.getValue();
                int start2 = StringUtils.indexOf(content, keyWord);
                // Every match gets styled, one at the start too. With a label at index 9 and
                // 14 chars long, both spans cover 9 to 23.
                if (start2 >= 0) {
                    style.setSpan(
                            new AgreementLinkSpan(this, jumpPath, (byte) 1),
                            start2,
                            start2 + keyWord.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                            start2,
                            start2 + keyWord.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvContent.setText(style);
            // LinkMovementMethod is what makes the clickable spans respond to taps inside the
            // TextView.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            View tvExit = contentView.findViewById(R.id.tv_btn_no);
            // The no button gets listener tag 3 and the ok button gets tag 0 on the same listener
            // class.
            tvExit.setOnClickListener(new ProtocolDialogClickListener(this, (byte) 3));
            View tvOk = contentView.findViewById(R.id.tv_btn_ok);
            tvOk.setOnClickListener(new ProtocolDialogClickListener(this, (byte) 0));
            protocolDialog = new StyledDialog(this, R.style.DialogNoAnimation);
            protocolDialog.setContentView(contentView);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = protocolDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Because the dialog is not cancelable, back presses and taps outside it do not close
            // it.
            protocolDialog.setCancelable(false);
            // The window's current attributes are copied first, so only width, height and dim
            // change; the new values are applied after show.
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.2f;
            protocolDialog.show();
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
