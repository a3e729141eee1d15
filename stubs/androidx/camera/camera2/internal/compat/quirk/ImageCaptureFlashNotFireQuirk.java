// Stand-in: androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk (CameraX camera-camera2 is not served here).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

public class ImageCaptureFlashNotFireQuirk implements Quirk {
    /** The devices the quirk is known on. */
    public static final List<String> a = Arrays.asList("itel w6004");
    /** The devices the quirk is known on for one lens facing only. */
    public static final List<String> b = Arrays.asList("sm-j700f", "sm-j710f");
}
