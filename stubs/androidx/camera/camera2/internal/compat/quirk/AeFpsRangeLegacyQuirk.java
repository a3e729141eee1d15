// Stand-in: androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk (CameraX camera-camera2 is not served here).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class AeFpsRangeLegacyQuirk implements Quirk {

    /** The characteristics of the camera the quirk is for. */
    public final Object cameraCharacteristics;

    public AeFpsRangeLegacyQuirk(Object cameraCharacteristics) {
        this.cameraCharacteristics = cameraCharacteristics;
    }
}
