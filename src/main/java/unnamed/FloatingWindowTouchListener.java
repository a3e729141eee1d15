/*
 * Drives a draggable floating logo shown through the WindowManager. A press schedules a long-press
 * task and a move drags the logo. A release drops the logo on a remove zone, snaps it to the
 * nearer screen edge or, when quick, opens a full-screen control panel. Position and timing live
 * in one-element arrays passed to the constructor, so the creator shares these values across the
 * separate touch events. SystemFloatWindow supplies the views and layout params, and its
 * removeZonePending and removeZoneAdded flags steer the move and release paths.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;

import java.util.ArrayList;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
    /**
     * Raw screen position of the last ACTION_DOWN; moving more than touchSlop away from it cancels
     * the long-press task.
     */
    public final int[] downRawX;
    public final int[] downRawY;
    /**
     * Wall-clock time of the last ACTION_DOWN, used on release to treat anything under 200 ms as a
     * tap.
     */
    public final long[] downTime;
    public final Handler handler;
    public final SystemFloatWindow floatWindow;
    /**
     * Posted on each down after the system long-press timeout, and removed on a move beyond the
     * slop, on up or on cancel.
     */
    public final DispatchRunnable4 longPressTask;
    /**
     * Pixel distance the finger may drift from the down point before the pending long press is
     * cancelled.
     */
    public final int touchSlop;
    /**
     * Raw position at the previous event; each move adds only the change since then to the logo's
     * layout position.
     */
    public final int[] lastRawX;
    public final int[] lastRawY;

    public FloatingWindowTouchListener(SystemFloatWindow systemFloatWindow, int[] lastRawX, int[] lastRawY, int[] downRawX, int[] downRawY, long[] downTime, Handler handler, DispatchRunnable4 dispatchRunnable, int touchSlop) {
        this.floatWindow = systemFloatWindow;
        this.lastRawX = lastRawX;
        this.lastRawY = lastRawY;
        this.downRawX = downRawX;
        this.downRawY = downRawY;
        this.downTime = downTime;
        this.handler = handler;
        this.longPressTask = dispatchRunnable;
        this.touchSlop = touchSlop;
    }

    /**
     * Returns true for down, move, up and cancel so the whole gesture stays with this view; any
     * other action returns false.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Context context = this.floatWindow.context;
        WindowManager windowManager = (WindowManager) this.floatWindow.windowManager;
        int action = event.getAction();
        int[] lastRawX = this.lastRawX;
        int[] lastRawY = this.lastRawY;
        int[] downRawX = this.downRawX;
        int[] downRawY = this.downRawY;
        long[] downTime = this.downTime;
        Handler handler = this.handler;
        DispatchRunnable4 dispatchRunnable = this.longPressTask;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                    // A cancelled gesture drops the pending long press and, if the remove zone was
                    // in play, hides it without any drop check or edge snap.
                    handler.removeCallbacks(dispatchRunnable);
                    if (this.floatWindow.removeZonePending) {
                        this.floatWindow.removeZonePending = false;
                        this.floatWindow.hideRemoveZone();
                    }
                } else {
                    // While removeZonePending is set the slop check is skipped; otherwise moving
                    // more than touchSlop on either axis from the down point cancels the long
                    // press, so a drag does not become a long press.
                    if (!this.floatWindow.removeZonePending) {
                        float abs = Math.abs(event.getRawX() - downRawX[0]);
                        int i = this.touchSlop;
                        if (abs > i || Math.abs(event.getRawY() - downRawY[0]) > i) {
                            handler.removeCallbacks(this.longPressTask);
                        }
                    }
                    // Delta since the previous event: last x 100 and raw x 112 give +12, which is
                    // added to the logo's current x rather than set absolutely.
                    int rawX = ((int) event.getRawX()) - lastRawX[0];
                    int rawY = ((int) event.getRawY()) - lastRawY[0];
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.floatWindow.logoParams;
                    layoutParams.x += rawX;
                    layoutParams.y += rawY;
                    // A failed layout update is ignored, and the move still records the new last
                    // position.
                    try {
                        windowManager.updateViewLayout((View) this.floatWindow.logoView, layoutParams);
                    } catch (Exception ignored) {
                    }
                    // Recorded only after the delta is applied, so the next move measures from
                    // this event.
                    lastRawX[0] = (int) event.getRawX();
                    lastRawY[0] = (int) event.getRawY();
                    if (this.floatWindow.removeZonePending) {
                        View view = (View) this.floatWindow.removeZoneView;
                        // The zone is created lazily on the first move that actually shifts the
                        // logo while removeZonePending is set; later moves find the view present
                        // and skip this.
                        if (view == null && (rawX != 0 || rawY != 0) && windowManager != null) {
                            this.floatWindow.removeZoneView = LayoutInflater.from(context).inflate(R.layout.layout_float_remove_zone, null);
                            this.floatWindow.removeZoneParams = SystemFloatWindow.createLayoutParams();
                            // A 90 dp square, centred horizontally, with its bottom edge 80 dp
                            // above the screen bottom. At 3x density on 1080x2400 the size is 270,
                            // so x = (1080-270)/2 = 405 and y = 2400-270-240 = 1890.
                            int zoneSize = UiUtils.dpToPx(context, 90.0f);
                            WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) this.floatWindow.removeZoneParams;
                            layoutParams2.width = zoneSize;
                            layoutParams2.height = zoneSize;
                            layoutParams2.gravity = Gravity.TOP | Gravity.START;
                            int zoneX = (context.getResources().getDisplayMetrics().widthPixels - zoneSize) / 2;
                            int zoneY = context.getResources().getDisplayMetrics().heightPixels - zoneSize - UiUtils.dpToPx(context, 80.0f);
                            WindowManager.LayoutParams layoutParams1 = (WindowManager.LayoutParams) this.floatWindow.removeZoneParams;
                            layoutParams1.x = zoneX;
                            // starts one zone height lower and slides up into place
                            layoutParams1.y = zoneSize + zoneY;
                            boolean added = true;
                            try {
                                windowManager.addView((View) this.floatWindow.removeZoneView, layoutParams1);
                            } catch (Exception exception) {
                                Log.e("SystemFloat", "showRemoveZone error: " + exception.getMessage());
                                // On failure the view reference is cleared so a later move retries
                                // the add, and the slide-in animation is skipped.
                                this.floatWindow.removeZoneView = null;
                                added = false;
                            }
                            if (added) {
                                // Slides y from one zone height below its place (2160 in the
                                // example) up to zoneY over 250 ms with deceleration; the listener
                                // built with tag 1 receives each frame's value.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{((WindowManager.LayoutParams) this.floatWindow.removeZoneParams).y, zoneY});
                                valueAnimator.setDuration(250L);
                                valueAnimator.setInterpolator(new DecelerateInterpolator());
                                valueAnimator.addUpdateListener(new FloatAnimationUpdateListener(this.floatWindow, (byte) 1));
                                valueAnimator.start();
                            }
                        }
                        if ((View) this.floatWindow.removeZoneView != null) {
                            boolean overZone = this.floatWindow.isOverRemoveZone();
                            // removeZoneAdded keeps the last over-zone result, so the shrink to
                            // 0.75 and the background swap run only when the logo crosses the zone
                            // boundary, not on every move.
                            if (overZone != this.floatWindow.removeZoneAdded) {
                                this.floatWindow.removeZoneAdded = overZone;
                                ((View) this.floatWindow.removeZoneView).animate().scaleX(overZone ? 0.75f : 1.0f).scaleY(overZone ? 0.75f : 1.0f).setDuration(150L).start();
                                ImageView imageView = (ImageView) ((View) this.floatWindow.removeZoneView).findViewById(R.id.iv_remove_bg);
                                if (imageView != null) {
                                    imageView.setBackgroundResource(overZone ? R.drawable.bg_remove_zone_highlight : R.drawable.bg_remove_zone);
                                }
                            }
                        }
                    }
                }
            } else {
                // Release always cancels the long press first, so it cannot fire after the finger
                // lifts.
                handler.removeCallbacks(dispatchRunnable);
                if (this.floatWindow.removeZonePending) {
                    this.floatWindow.removeZonePending = false;
                    // The over-zone test runs before the zone is hidden, so it reflects the zone
                    // as shown at the moment of release.
                    boolean droppedOnZone = this.floatWindow.isOverRemoveZone();
                    this.floatWindow.hideRemoveZone();
                    if (droppedOnZone) {
                        // Stores 0 under IS_OPEN_FLOAT, hides the zone and the logo, and returns
                        // early, skipping the edge snap and tap handling.
                        Prefs.putInt(0, "IS_OPEN_FLOAT");
                        this.floatWindow.hideRemoveZone();
                        this.floatWindow.hideLogo();
                        try {
                            // A toast failure is only logged, so the close still completes.
                            Toast.makeText(context, R.string.bubble_mode_closed, Toast.LENGTH_SHORT).show();
                        } catch (Exception exception2) {
                            Log.e("SystemFloat", "closeBubbleMode toast error: " + exception2.getMessage());
                        }
                        return true;
                    }
                }
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                WindowManager.LayoutParams logoParams = (WindowManager.LayoutParams) this.floatWindow.logoParams;
                int currentX = logoParams.x;
                int logoWidth = logoParams.width;
                // Snaps to the edge nearer the logo's centre: with screen 1080 and logo width 150,
                // x 300 has centre 375 < 540 and goes to 0, while x 600 has centre 675 and goes to
                // 1080-150 = 930.
                int toEdge = (logoWidth / 2) + currentX < screenWidth / 2 ? 0 : screenWidth - logoWidth;
                View logoView = (View) this.floatWindow.logoView;
                if (logoView != null) {
                    // Animates from the current x to the chosen edge over 250 ms; with no logo
                    // view nothing moves.
                    ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(new int[]{currentX, toEdge});
                    valueAnimatorOfInt.setDuration(250L);
                    valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
                    valueAnimatorOfInt.addUpdateListener(new FloatAnimationUpdateListener(this.floatWindow, (byte) 0));
                    valueAnimatorOfInt.start();
                }
                // The tap test uses elapsed time only, so a release within 200 ms of the down
                // opens the panel even if the logo moved in that time.
                if (System.currentTimeMillis() - downTime[0] < 200) {
                    // A non-null migrationHolder means the panel is already showing, so a second
                    // quick tap does not stack another one.
                    if (windowManager != null && this.floatWindow.migrationHolder == null) {
                        this.floatWindow.hideLogo();
                        View controlView = LayoutInflater.from(context).inflate(R.layout.layout_float_control, null);
                        this.floatWindow.migrationHolder = controlView;
                        // Focusable in touch mode so the panel can receive key events for its key
                        // listener.
                        controlView.setFocusableInTouchMode(true);
                        View listContainer = ((View) this.floatWindow.migrationHolder).findViewById(R.id.fl_list_container);
                        // Clips the list container to a 16 dp rounded outline.
                        float radius = UiUtils.dpToPx(context, 16.0f);
                        listContainer.setOutlineProvider(new RoundedOutlineProvider(radius));
                        listContainer.setClipToOutline(true);
                        ((View) this.floatWindow.migrationHolder).setOnKeyListener(new FloatControlKeyListener(this.floatWindow));
                        ((View) this.floatWindow.migrationHolder).setOnClickListener(new FloatControlClickListener(this.floatWindow, (byte) 0));
                        ((View) this.floatWindow.migrationHolder).findViewById(R.id.rl_go_home).setOnClickListener(new FloatControlClickListener(this.floatWindow, (byte) 1));
                        RecyclerView recyclerView = (RecyclerView) ((View) this.floatWindow.migrationHolder).findViewById(R.id.recyclerView);
                        // A four-column grid whose adapter starts with an empty list and is kept
                        // in migrationVersions. A background thread runs the task tagged 0 while
                        // the panel is being added.
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                        WebLoaderCallback webLoaderCallback = new WebLoaderCallback(this.floatWindow, (byte) 13);
                        MultiViewTypeAdapter multiViewTypeAdapter = new MultiViewTypeAdapter();
                        multiViewTypeAdapter.items = new ArrayList<>();
                        multiViewTypeAdapter.host = webLoaderCallback;
                        this.floatWindow.migrationVersions = multiViewTypeAdapter;
                        recyclerView.setAdapter(multiViewTypeAdapter);
                        new Thread(new FloatControlTask(this.floatWindow, (byte) 0)).start();
                        // Full-screen params with FLAG_LAYOUT_NO_LIMITS, so the panel may extend
                        // past the normal screen bounds; API 28 and later get an extra
                        // configuration step.
                        WindowManager.LayoutParams controlParams = SystemFloatWindow.createLayoutParams();
                        controlParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        controlParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        controlParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            WindowParamsCompat.configureForApi28(controlParams);
                        }
                        ((View) this.floatWindow.migrationHolder).setOnApplyWindowInsetsListener(new WindowInsetsHandler((byte) 2));
                        try {
                            // The task tagged 1 is posted to the panel view only after addView
                            // succeeds; an add failure is only logged.
                            windowManager.addView((View) this.floatWindow.migrationHolder, controlParams);
                            ((View) this.floatWindow.migrationHolder).post(new FloatControlTask(this.floatWindow, (byte) 1));
                        } catch (Exception exception3) {
                            Log.e("SystemFloat", "showControl error: " + exception3.getMessage());
                        }
                    }
                    // A quick tap is consumed here whether or not a panel opened.
                    return true;
                }
            }
        } else {
            // Down resets both the last and the down positions to the touch point and restarts the
            // timing for the tap test.
            lastRawX[0] = (int) event.getRawX();
            lastRawY[0] = (int) event.getRawY();
            downRawX[0] = lastRawX[0];
            downRawY[0] = lastRawY[0];
            downTime[0] = System.currentTimeMillis();
            handler.removeCallbacks(dispatchRunnable);
            // Any earlier post is removed first, so only one long-press task is pending; it fires
            // after the system timeout unless a move, up or cancel removes it.
            handler.postDelayed(dispatchRunnable, ViewConfiguration.getLongPressTimeout());
        }
        return true;
    }
}
