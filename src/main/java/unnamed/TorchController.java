package unnamed;

/**
 * The camera's torch: whether there is a flash unit, whether the camera is active, the torch
 * state observers see, and the enableTorch call still waiting for the camera.
 */
public final class TorchController {
    public interface CameraControl {
        void applyTorch(boolean enabled);
    }

    public final StateLiveData torchState = new StateLiveData(0);
    public final CameraControl cameraControl;
    public final boolean hasFlashUnit;
    public boolean active;
    public boolean torchEnabled;
    public FutureCompleter pendingCallback;

    public TorchController(CameraControl cameraControl, boolean hasFlashUnit) {
        this.cameraControl = cameraControl;
        this.hasFlashUnit = hasFlashUnit;
    }

    /** Posts the state from any thread (0 off, 1 on). */
    public static void postTorchState(StateLiveData liveData, int state) {
        liveData.postValue(state);
    }
}
