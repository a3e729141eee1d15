package unnamed;

import android.util.Log;

// Logs the events, errors and timed spans of signal collection by their numeric codes.
public class SignalLogger {
    public final boolean enabled;

    public SignalLogger(boolean enabled) {
        this.enabled = enabled;
    }

    public LogSpan startSpan(int code) {
        return new LogSpan(code, this.enabled);
    }

    public void logEvent(int code) {
        if (this.enabled) {
            Log.d("SignalLogger", "event " + code);
        }
    }

    public void logError(int code, Throwable th) {
        if (this.enabled) {
            Log.w("SignalLogger", "error " + code, th);
        }
    }
}
