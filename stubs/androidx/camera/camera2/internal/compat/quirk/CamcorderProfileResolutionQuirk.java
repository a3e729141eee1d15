// Stand-in: androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk (CameraX camera-camera2 is not served here).
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class CamcorderProfileResolutionQuirk implements Quirk {
}
