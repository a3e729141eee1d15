/*
 * Turns two-finger pinches on the camera preview into zoom steps passed to a ControllerListener.
 * The owner must pass each touch event of the preview to onTouchEvent, or no scale is ever seen.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinch on the preview zooms the camera.
 */
public final class GestureHelper {
    public final ScaleGestureDetector detector;

    public GestureHelper(Context context, final ControllerListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is relative to the previous event, for example 1.05 when the fingers
                // moved 5% apart.
                listener.onScale(d.getScaleFactor());
                // Returning true makes the detector take this span as the new base, so each factor
                // stays incremental rather than growing from the pinch's start.
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
