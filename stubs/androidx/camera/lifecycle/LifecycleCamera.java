// Stand-in for CameraX's LifecycleCamera (androidx.camera is not served): a bound camera and its
// torch state.
package androidx.camera.lifecycle;

import androidx.camera.core.CameraInfo;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class LifecycleCamera {
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);

    public CameraInfo getCameraInfo() {
        return new CameraInfo() {
            @Override
            public LiveData<Integer> getTorchState() {
                return torchState;
            }
        };
    }

    public void enableTorch(boolean on) {
        torchState.postValue(on ? 1 : 0);
    }
}
