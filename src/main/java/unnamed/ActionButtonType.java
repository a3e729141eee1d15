package unnamed;

import android.hardware.camera2.CameraManager;
import java.util.concurrent.Executor;

/**
 * Wraps a camera availability callback so its calls run on an executor; once disabled (under
 * lock) it passes nothing on.
 */
public final class ActionButtonType extends CameraManager.AvailabilityCallback {
    public final Object lock = new Object();
    public final Executor executor;
    public final CameraManager.AvailabilityCallback callback;
    public boolean disabled;

    public ActionButtonType(Executor executor, CameraManager.AvailabilityCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(() -> callback.onCameraAvailable(cameraId));
            }
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(() -> callback.onCameraUnavailable(cameraId));
            }
        }
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        synchronized (lock) {
            if (!disabled) {
                executor.execute(callback::onCameraAccessPrioritiesChanged);
            }
        }
    }
}
