// Stand-in: androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk (CameraX camera-camera2 is not served here).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

public class JpegHalCorruptImageQuirk implements Quirk {
    /** The devices the quirk is known on: none is listed here (no camera device on this host). */
    public static final List<String> a = Arrays.asList();
}
