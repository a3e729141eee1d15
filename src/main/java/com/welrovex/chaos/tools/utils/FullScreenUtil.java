/*
 * Switches an activity window between an edge-to-edge mode with hidden status and navigation bars
 * and a normal mode with a white status bar, dark status icons and a black navigation bar. Each
 * switch picks its path by SDK level: WindowInsetsController on API 30 and above, legacy
 * systemUiVisibility flags below that, plus cutout mode on API 28 and above. enterFullScreen
 * installs an insets listener on the optional root view that exitFullScreen removes, and both post
 * a delayed re-application of the status-bar appearance to the decor view. isFullScreen reads the
 * state back, and enterImmersiveMode is a separate path that pads the content view by the visible
 * bars.
 */
package com.welrovex.chaos.tools.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

public class FullScreenUtil {

    /**
     * 进入全屏（系统内容全屏）
     */
    public static void enterFullScreen(Activity act, View rootView) {
        // A null activity makes the call a no-op.
        if (act == null) return;
        Window window = act.getWindow();
        int version = Build.VERSION.SDK_INT;
        // Bars are made transparent so that content drawn beneath them shows through when a swipe
        // brings them back.
        window.setStatusBarColor(Color.TRANSPARENT); // 透明状态栏背景
        window.setNavigationBarColor(Color.TRANSPARENT); // 透明导航栏背景
        if (version >= Build.VERSION_CODES.R) {
            // API 30+: 内容延伸到系统栏下方
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController ctrl = window.getInsetsController();
            if (ctrl != null) {
                ctrl.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                // 滑动时临时显示系统栏
                ctrl.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                // 清除浅色状态栏图标标记
                ctrl.setSystemBarsAppearance(0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            // 稍后再次清除浅色状态栏标志
            window.getDecorView().postDelayed(() -> clearLightStatusBar(window), 80);
        } else {
            // Below API 30, IMMERSIVE_STICKY with the HIDE flags hides both bars while letting a
            // swipe show them briefly, and the LAYOUT flags lay content out as if the bars were
            // absent.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
        // 允许内容延伸到裁切区（仅 API28+）
        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // The listener consumes system window insets so no child adds status or navigation
        // padding; padding is zeroed, and the insets request is posted so it runs once the view is
        // attached and the current pass has finished.
        if (rootView != null) {
            rootView.setFitsSystemWindows(false);
            rootView.setOnApplyWindowInsetsListener((v, insets) -> {
                // 消费安全区，防止子布局重复预留状态/导航空间
                return consumeInsets(v, insets);
            });
            rootView.setPadding(0, 0, 0, 0);
            rootView.post(() -> requestApplyInsets(rootView));
        }
    }

    /**
     * 退出全屏（恢复系统栏，恢复避让布局）
     *  白色状态栏 + 黑色文字，黑色导航栏
     */
    public static void exitFullScreen(Activity act, View rootView) {
        if (act == null) return;

        Window window = act.getWindow();
        int version = Build.VERSION.SDK_INT;

        // Passing APPEARANCE_LIGHT_STATUS_BARS as both value and mask turns dark status icons on
        // without touching other appearance bits.
        if (version >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true);

            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());

                // 恢复默认系统栏行为
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
                controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,  // 状态栏文字黑色
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }

            // 状态栏白色，导航栏黑色
            window.setStatusBarColor(Color.WHITE);
            window.setNavigationBarColor(Color.BLACK);

            // 稍后再次设置浅色状态栏
            window.getDecorView().postDelayed(() -> setLightStatusBar(window), 120);

        } else {
            // These flags replace all previous visibility flags, clearing the hide and immersive
            // ones; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the bar colors set next to
            // take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // 状态栏白色
            window.setStatusBarColor(Color.WHITE);
            // 导航栏黑色
            window.setNavigationBarColor(Color.BLACK);
        }

        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // DEFAULT restores the cutout handling that SHORT_EDGES overrode in enterFullScreen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            window.setAttributes(lp);
        }

        // Removing the listener and setting fitsSystemWindows lets the view take system-bar
        // padding again, and the insets request applies it.
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
            rootView.setOnApplyWindowInsetsListener(null);
            ViewCompat.requestApplyInsets(rootView);
        }
    }


    /**
     * 是否处于“系统内容全屏”状态
     */
    public static boolean isFullScreen(Activity act) {
        // On API 30+ both bars must be hidden, and a window not yet attached has no root insets,
        // so it counts as not full screen. Below API 30 only the FULLSCREEN flag is checked, so
        // hidden navigation alone is not enough.
        if (act == null || act.getWindow() == null) return false;
        View decor = act.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets ins = decor.getRootWindowInsets();
            if (ins == null) return false;
            return !ins.isVisible(WindowInsets.Type.statusBars()) && !ins.isVisible(WindowInsets.Type.navigationBars());
        } else {
            int flags = decor.getSystemUiVisibility();
            return (flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        }
    }

    private static void clearLightStatusBar(Window window) {
        int uiOptions = window.getDecorView().getSystemUiVisibility();
        // Only the light-status-bar bit is cleared; all other visibility flags are kept.
        uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    private static WindowInsets consumeInsets(View v, WindowInsets insets) {
        // 不自动加 padding，保持全屏
        return insets.consumeSystemWindowInsets();
    }

    private static void requestApplyInsets(View v) {
        ViewCompat.requestApplyInsets(v);
    }

    private static void setLightStatusBar(Window window) {
        try {
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            // Adds the light bit without touching other flags, then re-applies the colors and
            // forces insets, layout and redraw; any error is ignored.
            uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(uiOptions);

            window.setStatusBarColor(Color.WHITE);
            window.setNavigationBarColor(Color.BLACK);

            View decorView = window.getDecorView();
            ViewCompat.requestApplyInsets(decorView);
            // 重新布局并重绘
            decorView.requestLayout();
            decorView.invalidate();
        } catch (Throwable ignore) {}
    }

    private static WindowInsets applySystemBarPadding(Window window, View view, WindowInsets insets) {
        // getInsets reports only bars that are currently visible, so the content padding grows
        // when bars are swiped in and drops to zero when they hide; the insets are then consumed
        // so nothing else pads again.
        Insets sysBars = insets.getInsets(WindowInsets.Type.systemBars());
        window.findViewById(android.R.id.content).setPadding(
                sysBars.left, sysBars.top, sysBars.right, sysBars.bottom
        );
        return insets.consumeSystemWindowInsets();
    }

    /**
     * 进入沉浸式模式（隐藏状态栏和导航栏，手势召回）
     */
    public static void enterImmersiveMode(Activity activity) {
        // A null activity or any error is caught and printed, which can leave the window partly
        // updated.
        try {
            Window window = activity.getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }

            // 透明窗口背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // FLAG_FULLSCREEN is cleared so that hiding the bars is left to the controller or
            // visibility flags below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                window.setDecorFitsSystemWindows(false);

                // Set on the decor view, this replaces any insets listener already there; the
                // padding goes to android.R.id.content, not to the decor itself.
                decorView.setOnApplyWindowInsetsListener((v, insets) ->
                        applySystemBarPadding(window, v, insets)
                );
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
