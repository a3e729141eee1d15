package unnamed;

import android.app.PendingIntent;

/**
 * The result of a Play services connection: 0 is success; a failure may carry a resolution intent
 * and a message.
 */
public final class PlayConnectionResult {
    public final int errorCode;
    public final PendingIntent resolution;
    public final String message;

    public PlayConnectionResult(int errorCode, PendingIntent resolution, String message) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
