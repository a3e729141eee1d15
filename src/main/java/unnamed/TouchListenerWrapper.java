package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Passes a view's touches to the wrapped handler when it is a touch listener. */
public final class TouchListenerWrapper implements View.OnTouchListener {
    public final Object handler;

    public TouchListenerWrapper(Object handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handler instanceof View.OnTouchListener && ((View.OnTouchListener) handler).onTouch(v, event);
    }
}
