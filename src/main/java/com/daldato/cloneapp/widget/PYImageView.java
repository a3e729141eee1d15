/*
 * Image view that clips its drawing to a rounded rectangle, tints itself by a status code, and
 * detects taps and long presses itself. onDraw rebuilds the clip path only when the size changes,
 * and setRadius forces that rebuild. A press darkens the view and schedules a ClearPasswordTask
 * for 500 ms later. A move of more than 10 px, a cancel, or a quick release removes the task, and
 * a quick still release calls performClick instead.
 */
package com.daldato.cloneapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Calendar;

import unnamed.ClearPasswordTask;
import unnamed.DisplayUtils;

public class PYImageView extends AppCompatImageView {
    public final Handler handler = new Handler();
    /**
     * Defaults to 0, but no filter is applied until setStatus runs.
     */
    public int status;

    public ClearPasswordTask longPressTask;

    public PYImageView(Context context) {
        this(context, null);
    }

    public PYImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Field initializers run before this body, so the default of 20 is replaced and the radius
        // starts at 10dp converted to pixels.
        radius = DisplayUtils.dp2px(getContext(), 10.0F);
    }

    public void setStatus(int status) {
        this.status = status;
        updateColorFilter();
    }

    /**
     * Status 0 gives a dark overlay, -1 a grey one, and any other value clears the filter; this is
     * also how the press tint is undone after a release or cancel.
     */
    public final void updateColorFilter() {
        if (status == 0) {
            setColorFilter(Color.parseColor("#AA000000"), PorterDuff.Mode.SRC_ATOP);
        } else if (status == -1) {
            setColorFilter(Color.parseColor("#DD888888"), PorterDuff.Mode.SRC_ATOP);
        } else {
            setColorFilter(null);
        }
    }

    public int radius = 20;// 圆角半径
    public final Path clipPath = new Path();

    public final RectF rect = new RectF();
    public int lastWidth = -1, lastHeight = -1;

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // lastWidth and lastHeight start at -1, so the first draw always builds the path.
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width;
            lastHeight = height;

            rect.set(0, 0, width, height);
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }

        canvas.save();
        canvas.clipPath(clipPath); // 裁剪后所有操作都是在这个圆角路径上

        super.onDraw(canvas);

        canvas.restore();
    }

    public float touchX;
    public float touchY;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        touchX = event.getRawX();
        touchY = event.getRawY();

        switch (event.getAction()) {
            // Returning true claims the gesture so the later MOVE, UP and CANCEL events arrive
            // here. The posted task fires after 500 ms unless MOVE, UP or CANCEL removes it first.
            case MotionEvent.ACTION_DOWN:
                setColorFilter(0x50000000);

                downX = event.getRawX();
                downY = event.getRawY();
                downTime = Calendar.getInstance().getTimeInMillis();

                longPressTask = new ClearPasswordTask(this, (byte) 20);
                handler.postDelayed(longPressTask, 500);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(downX - touchX) > 10 || Math.abs(downY - touchY) > 10) {
                    handler.removeCallbacks(longPressTask);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressTask);
                updateColorFilter();
                break;
            case MotionEvent.ACTION_UP:
                float up_x = event.getRawX();
                // Example: down at (100, 200) and up at (105, 212) is not a click because the
                // vertical distance 12 exceeds 10, so the pending task is removed and no click
                // fires.
                boolean click = Math.abs(downX - touchX) <= 10 && Math.abs(downY - touchY) <= 10;

                if (click) {
                    long usedTime = Calendar.getInstance().getTimeInMillis() - downTime;
                    // A still release after more than 500 ms calls nothing here, because by then
                    // the posted task has come due.
                    if (usedTime <= 500) {
                        handler.removeCallbacks(longPressTask);
                        performClick();
                    }
                } else {
                    handler.removeCallbacks(longPressTask);
                }

                updateColorFilter();
                break;
        }

        return super.onTouchEvent(event);
    }

    public float downX, downY;
    public long downTime;

    public void setRadius(int radius) {
        this.radius = radius;
        lastWidth = -1;
        postInvalidate();
    }

}
