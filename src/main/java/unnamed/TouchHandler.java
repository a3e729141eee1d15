package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the scan preview: the last touch point is kept (focus point) and pinches go to the
 * gesture helper.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final CameraScanController controller;
    public final byte kind;

    public TouchHandler(CameraScanController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controller.touchView = v;
            controller.touchX = event.getX();
            controller.touchY = event.getY();
        }
        return controller.gestureDetector.onTouchEvent(event);
    }
}
