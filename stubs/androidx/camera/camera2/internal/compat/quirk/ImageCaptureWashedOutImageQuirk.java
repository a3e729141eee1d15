// Stand-in: androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk (CameraX camera-camera2 is not served here).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

public class ImageCaptureWashedOutImageQuirk implements Quirk {
    /** The devices the quirk is known on. */
    public static final List<String> a = Arrays.asList("SM-G9300", "SM-G930R", "SM-G930A", "SM-G930V", "SM-G930T", "SM-G930U", "SM-G930P", "SM-SC02H", "SM-SCV33", "SM-G9350", "SM-G935R", "SM-G935A", "SM-G935V", "SM-G935T", "SM-G935U", "SM-G935P");
}
