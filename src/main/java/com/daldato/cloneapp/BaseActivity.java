/*
 * A base activity for screens built on a view binding. onCreate styles the system bars for the
 * running API level, inflates the subclass's binding, sets it as content, applies a light status
 * bar and sets up insets. JiFenWebViewActivity takes a separate branch that turns light bars off.
 * Afterwards it wires an optional iv_back view and a back-press callback, calls the subclass's
 * initViews, and runs AppConfig.ensureInit unless needsLockCheck says otherwise; onRestart does
 * that last step too. It also drops a repeated launch of the same target within 500 ms and adds a
 * slide transition to launches.
 */
package com.daldato.cloneapp;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.widget.LanBaseActivity;

import java.util.WeakHashMap;

import unnamed.AppConfig;
import unnamed.ActionClickListener2;
import unnamed.BackPressCallback;
import unnamed.BarStyle;
import unnamed.BarStyler;
import unnamed.BarStylerO;
import unnamed.BarStylerP;
import unnamed.BarStylerPreO;
import unnamed.BarStylerQ;
import unnamed.InsetBounds;
import unnamed.InsetsControllerCompat;
import unnamed.InsetsControllerCompatApi26;
import unnamed.InsetsControllerHelper;
import unnamed.MultiPurposeHandler;
import unnamed.ResourceCheck;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewCompatStore;
import unnamed.ViewWrapper;
import unnamed.WindowInsetsHelper;
import unnamed.WindowStyler;

public abstract class BaseActivity<VB extends ViewBinding> extends LanBaseActivity {

    public static final int FLAG_NONE = 0;

    /**
     * The class name or action of the most recent launch attempt, used by the 500 ms repeat check.
     */
    public String lastLaunchTarget;
    /**
     * The uptimeMillis value of that attempt. It is updated even when the launch is dropped.
     */
    public long lastLaunchTime;

    /**
     * Assigned in onCreate before setContentView and initViews, so subclasses can use it from
     * initViews onward.
     */
    public VB binding;
    public final Handler handler = new Handler();

    /**
     * Must return an instance of VB; onCreate casts the result to VB without a check.
     */
    public abstract ViewBinding inflateBinding(LayoutInflater inflater);

    /**
     * Runs once, near the end of onCreate, after the content view, the back-view listener and the
     * back callback are set.
     */
    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarStyle dark = new BarStyle(FLAG_NONE, FLAG_NONE, ResourceCheck.INSTANCE);
        BarStyle light = new BarStyle(InsetBounds.FLAG_COLOR_HOLO_LIGHT_BORDER, InsetBounds.FLAG_COLOR_HOLO_LIGHT_CONTENT, ResourceCheck.INSTANCE);
        View view = getWindow().getDecorView();

        BarStyler barStyler;
        // The branches are checked from newest API down, so each device gets the styler for the
        // highest level it meets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            barStyler = new WindowStyler();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            barStyler = new BarStylerQ();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            barStyler = new BarStylerP();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            barStyler = new BarStylerO();
        } else {
            barStyler = new BarStylerPreO();
        }
        // Both values come from the same call on the decor view's resources, so they always agree.
        boolean darkMode=(boolean)ResourceCheck.INSTANCE.invoke(view.getResources());
        boolean statusBarDark=(boolean)ResourceCheck.INSTANCE.invoke(view.getResources())  ;
        barStyler.applyStyles(dark, light, getWindow(),view, darkMode, statusBarDark);

        barStyler.applyFlags(getWindow()) ;
        binding=(VB)inflateBinding(getLayoutInflater());
        // Android requires requestFeature to be called before content is added, so it must stay
        // ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (CRuntime.sdkInt >= 27) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(binding.getRoot());

        // On versions before R, the non-JiFen branch below calls setSystemUiVisibility(0), which
        // clears the flag this call just set, so the order of these steps affects the final bar
        // look.
        setLightStatusBar();
        // Exceptions while building the compat controller are logged and ignored, and setup
        // continues.
        if (this instanceof JiFenWebViewActivity) {
            try {
                Window window = getWindow();
                View rootView = getWindow().getDecorView();
                ViewWrapper systemBars = new ViewWrapper(rootView);

                int sdkInt = Build.VERSION.SDK_INT;
                (sdkInt >= 30 ? new InsetsControllerCompat(window, systemBars, (byte) 1)
                        : sdkInt >= 26 ? new InsetsControllerCompatApi26(window, systemBars, (byte) 0)
                        : new InsetsControllerCompat(window, systemBars, (byte) FLAG_NONE)).setLightBars(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            View root = binding.getRoot();

            MultiPurposeHandler handler = new MultiPurposeHandler((byte) 13);
            WeakHashMap tags = ViewCompatStore.tags;
            WindowInsetsHelper.setInsetsListener(root, handler);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController barController = getWindow().getInsetsController();

                if (barController != null) {
                    barController.show(
                            WindowInsets.Type.systemBars()
                    );
                }
            } else {
                Window window = getWindow();
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(0);
            }
        }

        // The back view is optional, so layouts without iv_back are skipped.
        View backView = findViewById(R.id.iv_back);

        if (backView != null) {
            backView.setOnClickListener(new ActionClickListener2(this, (byte) 3));
        }

        // Registered with this activity as the lifecycle owner, so the callback is active only
        // while the activity is.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, (byte) 0));

        initViews();

        // Runs after initViews, so subclass views exist by the time it is called.
        if (needsLockCheck()) {
            AppConfig.INSTANCE.ensureInit(this);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if (needsLockCheck()) {
            AppConfig.INSTANCE.ensureInit(this);
        }
    }

    /**
     * Returns false only for ReportMediaPickerActivity. It is public and not final, so other
     * subclasses may override it.
     */
    public boolean needsLockCheck() {
        return !(this instanceof ReportMediaPickerActivity);
    }

    /**
     * Every plain launch through this method plays the right-to-left slide.
     */
    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * The launch target is the component's class name, or else the intent's action; an intent with
     * neither is never dropped. For example, opening X at t=1000 and again at t=1300 is dropped,
     * because 1300-500=800 ≤ 1000. The timestamp still moves to 1300, so a third tap at 1700 is
     * dropped as well.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        boolean allow = true;
        ComponentName componentName = intent.getComponent();
        String target = null;

        if (componentName != null) {
            target = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            target = intent.getAction();
        }

        // Drops a second launch of the same target within 500 ms
        if (target != null) {
            if (target.equals(lastLaunchTarget) && lastLaunchTime >= SystemClock.uptimeMillis() - 500) {
                allow = false;
            }

            lastLaunchTarget = target;
            lastLaunchTime = SystemClock.uptimeMillis();
        }

        if(allow) {
            super.startActivityForResult(intent, requestCode, options);
        }

    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Before R, only the light-status-bar bit is ORed in and the other visibility bits are kept.
     */
    public final void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerHelper.setLightStatusBars(getWindow().getInsetsController());
        } else {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Before R, only the light-status-bar bit is masked out and the other visibility bits are
     * kept.
     */
    public final void clearLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerHelper.clearLightStatusBars(getWindow().getInsetsController());
        } else {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Goes through the overridden startActivity, so the slide transition plays. When close is
     * true, this activity finishes after starting the new one.
     */
    public final void openActivity(Class<?> cls, boolean close) {
        Intent intent = new Intent(this, cls);

        startActivity(intent);

        if (close) {
            finish();
        }
    }

    /**
     * Calls the framework's startActivity directly, skipping the slide transition override.
     */
    public final void startActivityRaw(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * The transition is requested even when the three-argument overload drops the launch as a
     * repeat.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
