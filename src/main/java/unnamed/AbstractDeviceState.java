package unnamed;

import android.hardware.camera2.CameraManager;

/** Told when a camera becomes available or unavailable. */
public abstract class AbstractDeviceState extends CameraManager.AvailabilityCallback {
}
