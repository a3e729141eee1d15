package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

/** The system camera manager with the handler its callbacks run on. */
public final class CameraManagerCompat {
    public final CameraManager manager;
    public final Handler handler;

    public CameraManagerCompat(CameraManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    public static CameraManagerCompat create(Context context, Handler handler) {
        return new CameraManagerCompat((CameraManager) context.getSystemService(Context.CAMERA_SERVICE), handler);
    }
}
