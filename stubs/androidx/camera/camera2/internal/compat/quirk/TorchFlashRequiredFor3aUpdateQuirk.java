// Stand-in: androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk (CameraX camera-camera2 is not served here).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

public class TorchFlashRequiredFor3aUpdateQuirk implements Quirk {
    /** The devices the quirk is known on. */
    public static final List<String> a = Arrays.asList("PIXEL 6A", "PIXEL 6 PRO", "PIXEL 7", "PIXEL 7A", "PIXEL 7 PRO", "PIXEL 8", "PIXEL 8 PRO");
}
