package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Keeps a horizontal swipe on a pager inside a bottom sheet from dragging the sheet. */
public final class PagerTouchListener implements View.OnTouchListener {
    public final byte kind;

    public PagerTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() == MotionEvent.ACTION_MOVE);
        }
        return false;
    }
}
