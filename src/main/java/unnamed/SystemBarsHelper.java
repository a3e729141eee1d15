/*
 * Switches an activity window between edge-to-edge with hidden status and navigation bars, and a
 * normal layout with visible bars. On Android R and later it uses WindowInsetsController and posts
 * a delayed DelayedWindowAction. Earlier versions use the legacy system UI visibility flags. On P
 * and later both methods also change the cutout mode, and a non-null container has its inset
 * handling switched to match.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

public abstract class SystemBarsHelper {

  static {
    new WeakHashMap<>();
  }

  public static void hideSystemBars(FrameLayout container, Activity activity) {
    Window window = activity.getWindow();

    // Colour 0 is fully transparent, so content drawn behind the bars shows through.
    window.setStatusBarColor(0);
    window.setNavigationBarColor(0);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      AndroidVersionCompat.extendIntoSystemBars(window);
      WindowInsetsController controller = window.getInsetsController();
      // getInsetsController can return null. The bar changes are then skipped, but the delayed
      // action is still posted.
      if (controller != null) {
        controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        InsetsControllerHelper.applyBehavior(controller);
        AndroidVersionCompat.clearLightSystemBars(controller);
      }
      window.getDecorView().postDelayed(new DelayedWindowAction(window, (byte) 2), 80L);
    } else {
      // IMMERSIVE_STICKY lets the user swipe the bars back briefly. The LAYOUT flags lay content
      // out as if the bars were absent.
      window.getDecorView().setSystemUiVisibility(
          android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
          | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams params = window.getAttributes();
      CutoutModeHelper.enableCutoutMode(params);
      window.setAttributes(params);
    }

    if (container != null) {
      // Turning off fitsSystemWindows stops the system padding the container for the bars, and
      // insets are routed to InsetsListener instead.
      container.setFitsSystemWindows(false);
      container.setOnApplyWindowInsetsListener(new InsetsListener((byte) 1));
      container.setPadding(0, 0, 0, 0);
      container.post(new DeferredViewAction(container, (byte) 1));
    }
  }

  public static void showSystemBars(FrameLayout container, Activity activity) {
    Window window = activity.getWindow();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      AndroidVersionCompat.restoreSystemWindowsFit(window);
      WindowInsetsController controller = window.getInsetsController();
      if (controller != null) {
        controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        AndroidVersionCompat.setSwipeSystemBarsBehavior(controller);
        AndroidVersionCompat.setLightSystemBars(controller);
      }
      window.setStatusBarColor(android.graphics.Color.WHITE);
      // 0xFF000000 is opaque black, so the navigation bar no longer shows content behind it.
      window.setNavigationBarColor(0xFF000000);
      window.getDecorView().postDelayed(new DelayedWindowAction(window, (byte) 0), 120L);
    } else {
      window.getDecorView().setSystemUiVisibility(
          android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      // setStatusBarColor only takes effect when the window draws its system bar backgrounds, so
      // this flag is set with the colours.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(android.graphics.Color.WHITE);
      window.setNavigationBarColor(0xFF000000);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams params = window.getAttributes();
      CutoutModeHelper.disableCutoutMode(params);
      window.setAttributes(params);
    }

    if (container != null) {
      container.setFitsSystemWindows(true);
      container.setOnApplyWindowInsetsListener(null);
      WeakHashMap tags = ViewCompatStore.tags;
      // Asks for insets to be dispatched again, so the restored fitsSystemWindows padding applies
      // without waiting for the next layout change.
      WindowInsetsHelper.requestApplyInsets(container);
    }
  }
}
