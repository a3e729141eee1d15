package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A key of a number pad shrinks a little while pressed (kind 2); the click itself goes on. */
public final class PressTouchListener implements View.OnTouchListener {
    public final byte kind;

    public PressTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        float scale = action == MotionEvent.ACTION_DOWN ? 0.92f : 1.0f;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
        return false;
    }
}
