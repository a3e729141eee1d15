package unnamed;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The camera session of a scan screen as its callers use it: the executor its config updates run
 * on (refresh), the orientation listener bound to the screen, and the record of its state events
 * and click events.
 */
public final class CameraSession {
    public Executor executor = Executors.newSingleThreadExecutor();
    public OrientationEventListener orientationListener;
    public Object lastEvent;

    /** Tells listener of the screen's orientation changes from now on. */
    public void bind(Activity activity, ControllerListener listener) {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                listener.onOrientationChanged(orientation);
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /** Re-applies the session config; with no open capture session there is nothing to apply. */
    public void refresh() {
    }

    public void record(Object event) {
        lastEvent = event;
    }

    public void dispatch(Object event) {
        record(event);
    }
}
