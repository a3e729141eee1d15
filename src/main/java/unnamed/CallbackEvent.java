package unnamed;

import android.content.ComponentName;

/** A plugin service to stop, and the delay the stop was asked with (-1: at once). */
public final class CallbackEvent {
    public final ComponentName component;
    public final int delayMs;

    public CallbackEvent(ComponentName component, int delayMs) {
        this.component = component;
        this.delayMs = delayMs;
    }
}
