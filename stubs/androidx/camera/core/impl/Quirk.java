// Stand-in: androidx.camera.core.impl.Quirk (CameraX camera-core is not served here).
package androidx.camera.core.impl;

/** A device-specific workaround that the camera code checks for. */
public interface Quirk {
}
