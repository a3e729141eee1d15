package unnamed;

import android.os.Handler;

/** Where a capture session delivers its callbacks. */
public final class CaptureOptions {
    public final Handler handler;

    public CaptureOptions(Handler handler) {
        this.handler = handler;
    }
}
