package unnamed;

import android.hardware.camera2.CameraAccessException;

/** A camera call failed; wraps the platform's CameraAccessException. */
public class CameraAccessError extends Exception {
    public final int reason;

    public CameraAccessError(CameraAccessException cause) {
        super(cause.getMessage(), cause);
        this.reason = cause.getReason();
    }
}
