package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Time and handlers for the media code; DEFAULT is the system's. */
public interface Clock {
    Clock DEFAULT = new Clock() {
    };

    default long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    default long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    default long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    default Handler createHandler(Looper looper, Handler.Callback callback) {
        return new Handler(looper, callback);
    }
}
