// Stand-in for CameraX's CameraInfo (androidx.camera is not served).
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    // TorchState: 0 off, 1 on
    LiveData<Integer> getTorchState();
}
