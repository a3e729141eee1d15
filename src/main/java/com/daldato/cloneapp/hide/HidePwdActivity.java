/*
 * Password screen shared by three flows chosen by the "type" extra. Four digit views feed
 * CallbackCleaner.handleDigitClick with the EditText, a KeyTextWatcher reacts to its text, and a
 * ScreenTask runs 500 ms after setup. The static savePasswordAndApplyState stores the password
 * under HIDE_PWD and switches the enabled launcher entry: SplashActivity when the password is
 * empty, otherwise exactly one of the four aliases from getAliasComponents. isHideEnabled reports
 * whether any alias is enabled. The banner ad is released in onDestroy and vibration is cancelled
 * in onStop.
 */
package com.daldato.cloneapp.hide;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SplashActivity;

import unnamed.AppConfig;
import unnamed.BackPressCallback;
import unnamed.BannerAdLoader;
import unnamed.CallbackCleaner;
import unnamed.ScreenTask;
import unnamed.ErrorReporter;
import unnamed.HidePwdBinding;
import unnamed.KeyTextWatcher;
import unnamed.Prefs;
import unnamed.StringUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * 功能：隐藏-密码页
 */
public class HidePwdActivity extends BaseActivity<HidePwdBinding> implements View.OnClickListener {

    /**
     * Mode values read from the "type" extra: 0 sets a first password, 1 verifies one and 2 enters
     * a new one, and each picks the title shown in initViews.
     */
    public static final int TYPE_SHOW_SETUP = 2;
    public static final int TYPE_SHOW_VERIFY = 1;
    public static final int TYPE_SHOW_SET = 0;
    public static final int defaultMode = TYPE_SHOW_SET;

    public Dialog dialog;
    /**
     * Bound to the looper of the thread that creates the activity, so the delayed ScreenTask runs
     * on the UI thread.
     */
    public final Handler handler = new Handler();
    public int mode = defaultMode;
    public String password;
    public Vibrator vibrator;
    public boolean locked = false;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_hide_pwd, null, false);
        // Nine children are required; missingId tracks the one being looked up so the report names
        // the first absent view, and iv_back is checked but not kept.
        int missingId = R.id.et;
        EditText et = (EditText) ViewFinder.findChildViewById(R.id.et, view);
        if (et != null) {
            missingId = R.id.iv_back;
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
                missingId = R.id.native_ad_container;
                FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.native_ad_container, view);
                if (nativeAdContainer != null) {
                    missingId = R.id.tv_0;
                    TextView tv0 = (TextView) ViewFinder.findChildViewById(R.id.tv_0, view);
                    if (tv0 != null) {
                        missingId = R.id.tv_1;
                        TextView tv1 = (TextView) ViewFinder.findChildViewById(R.id.tv_1, view);
                        if (tv1 != null) {
                            missingId = R.id.tv_2;
                            TextView tv2 = (TextView) ViewFinder.findChildViewById(R.id.tv_2, view);
                            if (tv2 != null) {
                                missingId = R.id.tv_3;
                                TextView tv3 = (TextView) ViewFinder.findChildViewById(R.id.tv_3, view);
                                if (tv3 != null) {
                                    missingId = R.id.tv_set_tip;
                                    TextView tvSetTip = (TextView) ViewFinder.findChildViewById(R.id.tv_set_tip, view);
                                    if (tvSetTip != null) {
                                        missingId = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                                        if (tvTitle != null) {
                                            return new HidePwdBinding((LinearLayout) view, et, nativeAdContainer, tv0,
                                                    tv1, tv2, tv3, tvSetTip, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
    public BannerAdLoader adHelper;
    @Override
    public final void initViews() {
        // 处理返回
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 4));
        binding.tv0.setOnClickListener(this);
        binding.tv1.setOnClickListener(this);
        binding.tv2.setOnClickListener(this);
        binding.tv3.setOnClickListener(this);
        // The mode defaults to 0 when the extra is absent. Example: HideMainActivity passes 2, but
        // if HIDE_PWD is still empty the next check forces 0 anyway.
        mode = getIntent().getIntExtra("type", defaultMode);
        // 尚未设置密码时强制进入设置密码模式
        if (StringUtils.isEmpty(Prefs.getString("HIDE_PWD"))) {
            mode = TYPE_SHOW_SET;
        }
        // Kept in a field so that onStop can cancel any vibration still running.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Any mode other than 0, 1 or 2 leaves the title as the layout set it.
        if (mode == TYPE_SHOW_SET) {
            binding.tvTitle.setText(getResources().getString(R.string.set_your_password));

        } else if (mode == TYPE_SHOW_VERIFY) {
            binding.tvTitle.setText(getResources().getString(R.string.verify_your_password));
        } else if (mode == TYPE_SHOW_SETUP) {
            binding.tvTitle.setText(getResources().getString(R.string.enter_new_password));
        }
        // 监听输入变化
        binding.et.addTextChangedListener(new KeyTextWatcher(this, (byte) 0));

        // Runs once, half a second after setup, through the handler field.
        handler.postDelayed(new ScreenTask(this, (byte) 5), 500L);
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            adHelper = new BannerAdLoader(this);
            adHelper.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All four digit views share one handler, which receives the EditText rather than the view
        // that was tapped.
        if (id == R.id.tv_0 || id == R.id.tv_1 || id == R.id.tv_2 || id == R.id.tv_3) {
            CallbackCleaner.handleDigitClick(this, binding.et);
        }
    }

    /**
     * 保存密码并应用伪装状态
     */
    public static void savePasswordAndApplyState(Activity activity, String password) {
        // Stores whatever password is passed, including an empty one, before the components are
        // switched.
        Prefs.putString("HIDE_PWD", password);
        PackageManager packageManager = activity.getPackageManager();
        ComponentName normalAlias = new ComponentName(activity, SplashActivity.class);
        ComponentName[] hideAliases = getAliasComponents(activity);

        if (StringUtils.isEmpty(password)) {
            // 密码为空，禁用伪装状态，启用SplashActivity
            if (packageManager.getComponentEnabledSetting(normalAlias) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                packageManager.setComponentEnabledSetting(normalAlias, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
            for (ComponentName hideAlias : hideAliases) {
                // Each component is written only when its current state differs, so repeating the
                // call with the same password changes nothing. DONT_KILL_APP keeps the app process
                // running across the change.
                if (packageManager.getComponentEnabledSetting(hideAlias) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    packageManager.setComponentEnabledSetting(hideAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
            }
        } else {
            // 密码不为空，启用伪装状态，禁用SplashActivity
            if (packageManager.getComponentEnabledSetting(normalAlias) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                packageManager.setComponentEnabledSetting(normalAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            // 优先使用引导页选择的图标索引，如果没有则使用保存的索引
            int iconIndex = HideGuideActivity.selectedIconIndex;
            // Example: a selectedIconIndex of 0 is outside 1..4, so the saved HIDE_ICON_INDEX is
            // used, defaulting to 1; a saved 3 then picks hideAliases[2], the ".hide.Splash3"
            // alias.
            if (iconIndex < 1 || iconIndex > 4) {
                // 如果引导页没有选择或选择无效，使用之前保存的索引
                iconIndex = Prefs.getInt("HIDE_ICON_INDEX", 1);
            }
            // 更新SharedPreferences中的图标索引
            Prefs.putInt(iconIndex, "HIDE_ICON_INDEX");
            // The icon index is one-based while the array is zero-based, hence the minus one.
            ComponentName targetAlias = hideAliases[iconIndex - 1];
            // 仅启用目标别名，关闭其余别名
            for (ComponentName hideAlias : hideAliases) {
                // After the loop, exactly one alias is enabled and the other three are disabled.
                boolean enabled = hideAlias.equals(targetAlias);
                int desiredState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                if (packageManager.getComponentEnabledSetting(hideAlias) != desiredState) {
                    packageManager.setComponentEnabledSetting(hideAlias, desiredState, PackageManager.DONT_KILL_APP);
                }
            }
        }
    }

    /**
     * 获取所有伪装应用的组件名称
     */
    public static ComponentName[] getAliasComponents(Context context) {
        // Order matters: slot N-1 holds the alias for icon N, which savePasswordAndApplyState
        // relies on; each name is the package name plus a ".hide.Splash" suffix.
        ComponentName[] aliases = new ComponentName[4];
        String packageName = context.getPackageName();

        aliases[0] = new ComponentName(packageName, packageName + ".hide.Splash");
        aliases[1] = new ComponentName(packageName, packageName + ".hide.Splash2");
        aliases[2] = new ComponentName(packageName, packageName + ".hide.Splash3");
        aliases[3] = new ComponentName(packageName, packageName + ".hide.Splash4");

        return aliases;
    }

    /**
     * 检查当前是否启用了伪装图标
     */
    public static boolean isHideEnabled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName[] aliases = getAliasComponents(context);
            // 检查所有别名组件，只要有一个处于启用状态，就说明伪装图标已启用
            for (ComponentName alias : aliases) {
                int state = packageManager.getComponentEnabledSetting(alias);
                // Only an explicitly enabled state counts; the manifest-default state is treated
                // as not enabled.
                if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops any vibration once the screen is no longer visible.
        if (vibrator != null) vibrator.cancel();
    }
}
