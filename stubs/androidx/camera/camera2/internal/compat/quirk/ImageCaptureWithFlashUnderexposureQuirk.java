// Stand-in: androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk (CameraX camera-camera2 is not served here).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

public class ImageCaptureWithFlashUnderexposureQuirk implements Quirk {
    /** The devices the quirk is known on. */
    public static final List<String> a = Arrays.asList("sm-a260f", "sm-j530f", "sm-j600g", "sm-j701f", "sm-g610f", "sm-j710mn");
}
