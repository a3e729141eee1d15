/*
 * Shows the launch screen, decides whether the app may start normally, and then loads the server
 * configuration. initViews starts the logo pulse and records the start time. It stops on a
 * forbidden device, repairs a mismatch between the saved hide password and the hide switch, and
 * hands over to HideCalcActivity when hiding is on. Otherwise it runs a SplashActivityTask on a
 * worker thread. loadConfig first asks once for READ_PHONE_STATE, then resumes from
 * onRequestPermissionsResult, and guards its single network request with configRequestInFlight.
 * The shimmer and pulse animators are shared fields: each start method cancels its predecessor,
 * and onDestroy cancels both.
 */
package com.daldato.cloneapp;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.hide.HideCalcActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AgreementLinkSpan;
import unnamed.AppConfig;
import unnamed.HttpRequest;
import unnamed.PermissionCompat;
import unnamed.PlaybackTask;
import unnamed.Prefs;
import unnamed.ProtocolButtonListener;
import unnamed.PulseUpdateListener;
import unnamed.SplashExitAnimator;
import unnamed.SplashScreenBinding;
import unnamed.SplashActivityTask;
import unnamed.StartupCallback;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.StyledDialog;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashScreenBinding> implements View.OnClickListener {
    /** The start flags' default value (none set). */
    public static final int DEFAULT_FLAG = 0;


    public static final int INITIAL_STATE = 0;

    /** 启动时间戳 */
    public long startTimeMillis;
    /** 用户协议同意对话框 */
    public StyledDialog protocolDialog;
    public StyledDialog secondaryDialog;
    public final Handler uiHandler = new Handler();
    /**
     * Set just before the config request is enqueued; loadConfig returns early while it is true,
     * so repeated retry taps cannot enqueue a second request. Nothing in this class sets it back
     * to false.
     */
    public boolean configRequestInFlight = false;
    /**
     * Kept so a new startShimmer call and onDestroy can cancel the running infinite animation.
     */
    public ObjectAnimator shimmerAnimator;
    public ValueAnimator pulseAnimator;
    public ConditionVariable exitGate = null;
    public boolean startupThreadStarted = false;

    // ── 扫光动画 ─────────────────────────────────────────────────────

    /** 启动扫光动画（使用精确 Keyframe 控制节奏） */
    public final void startShimmer() {
        // Cancel any earlier run first, so two infinite animators never drive the same view.
        if (shimmerAnimator != null) {
            shimmerAnimator.cancel();
            shimmerAnimator = null;
        }
        View shimmer = binding.loadingView.findViewById(R.id.loading_shimmer);
        if (shimmer == null) return;

        float dp = getResources().getDisplayMetrics().density;

        View parent = (View) shimmer.getParent();
        // Before layout the widths are still 0, so dp fallbacks are used: at density 3 the track
        // is 720 px and the bar 240 px wide.
        int trackWidth = (parent != null && parent.getWidth() > 0)
                ? parent.getWidth()
                : (int) (240 * dp);

        int fillWidth = shimmer.getWidth() > 0 ? shimmer.getWidth() : (int) (80 * dp);

        // 光条横向扫过轨道，同时淡入淡出并横向伸缩

        Keyframe transStart = Keyframe.ofFloat(0.00f, -fillWidth);
        // A keyframe's interpolator shapes the interval that ends at that keyframe.
        transStart.setInterpolator(new AccelerateDecelerateInterpolator());
        // With the 3200 ms duration the bar travels from -fillWidth to trackWidth + fillWidth in
        // the first 2200 ms (0.6875 × 3200), then rests off-track for 1000 ms.
        PropertyValuesHolder pvhTransX = PropertyValuesHolder.ofKeyframe("translationX",
                transStart,
                Keyframe.ofFloat(0.6875f, trackWidth + fillWidth), // 68.75%到达轨迹外
                Keyframe.ofFloat(1.00f, trackWidth + fillWidth)    // 100%休止
        );

        Keyframe alphaHold = Keyframe.ofFloat(0.38f, 1f);
        alphaHold.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fades in by 480 ms and stays opaque until 1216 ms. It is fully transparent from 1760 ms
        // to the end, so the jump back to -fillWidth on RESTART cannot be seen.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha",
                Keyframe.ofFloat(0.00f, 0f),
                Keyframe.ofFloat(0.15f, 1f),
                alphaHold,
                Keyframe.ofFloat(0.55f, 0f),                       // 55% alpha已归零
                Keyframe.ofFloat(1.00f, 0f)
        );

        Keyframe scaleStart = Keyframe.ofFloat(0.00f, 0.7f);
        scaleStart.setInterpolator(new AccelerateDecelerateInterpolator());
        // Eases the width from the 1.15 peak at 640 ms back to 1.05 at 1216 ms, before the bar
        // shrinks to 0.65.
        Keyframe scaleHold = Keyframe.ofFloat(0.38f, 1.05f);
        scaleHold.setInterpolator(new AccelerateDecelerateInterpolator());
        PropertyValuesHolder pvhScale = PropertyValuesHolder.ofKeyframe("scaleX",
                scaleStart,
                Keyframe.ofFloat(0.20f, 1.15f),                    // 20%到达顶点
                scaleHold,
                Keyframe.ofFloat(0.55f, 0.65f),                    // 55%收缩
                Keyframe.ofFloat(1.00f, 0.65f)
        );

        shimmerAnimator = ObjectAnimator.ofPropertyValuesHolder(shimmer, pvhTransX, pvhAlpha, pvhScale);
        shimmerAnimator.setDuration(3200);
        // Linear overall timing, so the keyframe fractions map directly onto elapsed time.
        shimmerAnimator.setInterpolator(new LinearInterpolator());
        shimmerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        shimmerAnimator.setRepeatMode(ValueAnimator.RESTART);
        shimmerAnimator.start();

        // The pulse is restarted together with the shimmer; startPulse stops any running pulse
        // first, so calling it again is harmless.
        startPulse();
    }

    // ── 脉冲动画 ─────────────────────────────────────────────────────

    /** 启动 logo + 阴影联动脉冲（往返循环，加载期间持续） */
    public final void startPulse() {
        // Cancels and resets the previous pulse so repeated calls never stack listeners on the
        // same views.
        stopPulse();
        final ImageView logo = binding.logoView;
        final ImageView shadow = binding.shadowView;
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.setDuration(1600);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with 1600 ms gives a 3200 ms in-and-out cycle, the same length as one shimmer
        // pass.
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.addUpdateListener(new PulseUpdateListener(logo, shadow));
        pulseAnimator.start();
    }

    /** 停止 logo + 阴影脉冲并恢复为初始状态 */
    public final void stopPulse() {
        // A cancelled ValueAnimator leaves its last values on the views, so the properties below
        // are written back to 1 explicitly.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        View logo = binding.logoView;
        logo.setScaleX(1f);
        logo.setScaleY(1f);
        View shadow = binding.shadowView;
        shadow.setScaleX(1f);
        shadow.setAlpha(1f);
    }

    // ── 点击处理 ─────────────────────────────────────────────────────

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_retry) {
            // Retry passes true so StartupCallback can tell a manual retry from the first
            // automatic load.
            loadConfig(true);
        }
    }

    @Override
    public final void onDestroy() {
        // Infinite animators do not end by themselves, so both are cancelled before the activity
        // is torn down.
        if (shimmerAnimator != null) {
            shimmerAnimator.cancel();
            shimmerAnimator = null;
        }
        stopPulse();
        super.onDestroy();
    }

    // ── 权限回调（READ_PHONE_STATE） ──────────────────────────────────

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 888 is the request code used in loadConfig. The grant result is not inspected: loading
        // continues whether the user allowed or denied the permission.
        if (requestCode == 888) {
            // 回到 UI 线程更新界面
            LinearLayout phoneDescLayout = binding.phoneDescLayout;
            runOnUiThread(new SplashActivityTask(this, (byte) 4));
            loadConfig(false);
        }
    }

    // ── BaseActivity 抽象方法实现 ───────────────────────────────────

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        return SplashScreenBinding.inflate(inflater);
    }

    @Override
    public final boolean needsLockCheck() {
        return false;
    }

    @Override
    public final void initViews() {
        // API 31+：设置启动页退出动画监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // Only available from API 31; a failure here is logged and does not stop startup.
                getSplashScreen().setOnExitAnimationListener(new SplashExitAnimator(this, (byte) 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 启动呼吸脉冲动画
        startPulse();
        // 重试按钮点击
        binding.retryButton.setOnClickListener(this);
        // Taken before any checks, so it measures from view setup.
        startTimeMillis = System.currentTimeMillis();
        // 1. 设备安全检查
        if (UiUtils.isForbiddenDevice()) {
            // Returns with only the pulse running: no startup thread is started and no config is
            // loaded.
            ToastUtil.show(getString(R.string.forbid_device_tip));
            return;
        }
        // 2. 隐藏密码记录与隐藏开关不一致时重置
        boolean hpOk = getIntent().getBooleanExtra("hpok", false);
        // A true hpok extra skips both the consistency repair and the redirect to the calculator.
        if (!hpOk) {
            try {
                boolean pwdSet = StringUtils.isNotEmpty(Prefs.getString("HIDE_PWD"));
                boolean hideEnabled = HidePwdActivity.isHideEnabled(this);
                // The password and the hide switch disagree. If hiding is on without a password,
                // the launcher aliases are turned off and this activity re-enabled. If a password
                // exists with hiding off, only the password is cleared.
                if (pwdSet != hideEnabled) {
                    if (hideEnabled) {
                        Prefs.putString("HIDE_PWD", "");
                        // 停用全部别名入口，恢复启动页入口
                        PackageManager pmFix = getPackageManager();
                        ComponentName selfComp = new ComponentName(this, SplashActivity.class);
                        ComponentName[] allAliases = HidePwdActivity.getAliasComponents(this);
                        // Assumes getAliasComponents returns at least four entries; a shorter
                        // array throws and lands in the ignored catch.
                        for (int i = 0; i < 4; i++) {
                            pmFix.setComponentEnabledSetting(allAliases[i], PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        }
                        pmFix.setComponentEnabledSetting(selfComp, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
                    } else {
                        Prefs.putString("HIDE_PWD", "");
                    }
                }
            } catch (Exception ignored) { }
        }
        // 3. 隐藏密码开启时 → 跳转计算器
        if (!hpOk && HidePwdActivity.isHideEnabled(this)) {
            startActivity(new Intent(this, HideCalcActivity.class));
            finish();
            // Zero animations make the switch to the calculator screen appear instant.
            overridePendingTransition(0, 0);
            new Thread(new PlaybackTask((byte) 8)).start();
            return;
        }
        // 4. 后台线程执行启动任务
        new Thread(new SplashActivityTask(this, (byte) 1)).start();
    }

    // ── 配置加载 ────────────────────────────────────────────────────

    /**
     * 加载服务端配置并执行相应的流程。
     *
     * @param isRetry 是否从重试按钮触发
     */
    public final void loadConfig(boolean isRetry) {
        long beginConfigMillis;

        // Defaults to 1, so on a first launch without the permission the request below is made.
        int isNeedCheckPer = Prefs.getInt("CHECK_PER_READ_PHONE_STATE", 1);
        int isPer = PermissionCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
        // 仅当用户尚未被询问过（key==1）且系统权限仍是 false 时才发起申请，避免每次启动重复弹框
        if (isNeedCheckPer == 1 && isPer != PackageManager.PERMISSION_GRANTED) {
            // Returns after asking. Loading resumes in onRequestPermissionsResult with request
            // code 888.
            PermissionCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 888);
            LinearLayout phoneDescLayout = binding.phoneDescLayout;
            runOnUiThread(new SplashActivityTask(this, (byte) 2));
            Prefs.putInt(0, "CHECK_PER_READ_PHONE_STATE");
            return;
        }

        // 缓存数据
        AppConfig.INSTANCE.loadLocalCache(this);
        // The request object is built even when one is already in flight; the check below decides
        // whether it is sent.
        HttpRequest request = AppConfig.INSTANCE.createEventRequest("https://api.example/Server?fn=it");

        if (configRequestInFlight) {
            return;
        }

        // The UI update is posted before the flag is set and the request is enqueued.
        runOnUiThread(new SplashActivityTask(this, (byte) 3));
        configRequestInFlight = true;
        beginConfigMillis = System.currentTimeMillis();

        // The callback gets the activity, the send time and the retry flag, so it can work out the
        // request duration and react to it.
        request.enqueue(new StartupCallback(this, beginConfigMillis, isRetry, (byte) 1));
    }

    // ── 用户协议弹窗 ─────────────────────────────────────────────────

    public final void showProtocolDialog() {
        try {
            // Replaces any earlier dialog so that only one protocol dialog is on screen.
            if (protocolDialog != null) {
                protocolDialog.dismiss();
            }

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_protol, null, false);
            TextView tvText = view.findViewById(R.id.tv_protol);

            String text = getString(R.string.welcome_use_cloneapp);
            SpannableStringBuilder style = new SpannableStringBuilder(text);

            Map<String, String> urlMap = new HashMap<>();
            // Maps each visible term to the key handed to AgreementLinkSpan; HashMap order does
            // not matter because each term gets its own ranges.
            urlMap.put(getString(R.string.user_proctol), "yhxy");
            urlMap.put(getString(R.string.privacy_policy), "yszc");

            Set<Map.Entry<String, String>> entries = urlMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                // One index per term, so each term is styled at most once, at the position indexOf
                // returns.
                int i = StringUtils.indexOf(text, key);
                // Every match gets spans, one at the very start of the text too. A term not found
                // gets none.
                if (i >= 0) {
                    AgreementLinkSpan linkSpan = new AgreementLinkSpan(this, value, (byte) 0);
                    // EXCLUSIVE_EXCLUSIVE keeps the spans from growing if text is inserted at
                    // their edges.
                    style.setSpan(linkSpan, i, i + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
                    style.setSpan(colorSpan, i, i + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            tvText.setText(style);
            // Without a movement method the TextView does not pass taps to the link spans.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());

            // Byte 0 and byte 1 choose the ProtocolButtonListener behaviour for decline and
            // accept.
            view.findViewById(R.id.tv_btn_no).setOnClickListener(new ProtocolButtonListener(this, (byte) 0));
            view.findViewById(R.id.tv_btn_ok).setOnClickListener(new ProtocolButtonListener(this, (byte) 1));

            protocolDialog = new StyledDialog(this, R.style.DialogNoAnimation);
            protocolDialog.setContentView(view);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = protocolDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Back and outside taps cannot close the dialog, so it ends only through the two
            // buttons.
            protocolDialog.setCancelable(false);

            // Copies the current window attributes so that only width, height and dim change.
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.2F;

            protocolDialog.show();
            window.setAttributes(params);
        } catch (Exception e) {
            // Any failure, including a null window, is logged and no dialog is shown.
            e.printStackTrace();
        }
    }
}
