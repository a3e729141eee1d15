package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Waits for the first draw of a view: then (once, on the main thread) the state is marked ready,
 * this listener is removed and the work waiting for the draw is cleared.
 */
public final class DrawListenerHolder implements ViewTreeObserver.OnDrawListener {
    /** Whether the first draw happened, and what waited for it. */
    public static final class State {
        public boolean ready;
        public final ArrayList pending = new ArrayList();
    }

    public final View view;
    public final State state;
    private boolean posted;

    public DrawListenerHolder(View view, State state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void onDraw() {
        if (posted) {
            return;
        }
        posted = true;
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new TaskRunnable(this, this, (byte) 9));
    }
}
