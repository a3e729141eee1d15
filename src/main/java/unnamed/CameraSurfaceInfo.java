package unnamed;

import android.content.Context;

/** The surface combinations of one camera: which camera, through which manager. */
public final class CameraSurfaceInfo {
    public final Context context;
    public final String cameraId;
    public final CameraManagerCompat cameraManager;
    public final ResourceLoader loader;

    public CameraSurfaceInfo(Context context, String cameraId, CameraManagerCompat cameraManager, ResourceLoader loader) {
        this.context = context;
        this.cameraId = cameraId;
        this.cameraManager = cameraManager;
        this.loader = loader;
    }
}
