/*
 * Hands out camera characteristics per camera id, wrapped in CameraCharacteristicsCache, fetched
 * once and then reused from a small map. create picks the wrapper that does the fetching by SDK
 * level: separate classes for 30 and up, 29 and 28, and below 28 a ResourceHolder2 given the
 * handler through a HandlerRegistry.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

public final class CameraCharacteristicsSource {
    public final ResourceHolder2 cameraManager;
    public final ArrayMap characteristicsCache = new ArrayMap(4);

    public CameraCharacteristicsSource(ResourceHolder2 resourceHolder2) {
        this.cameraManager = resourceHolder2;
    }

    public final CameraCharacteristicsCache getCameraCharacteristics(String cameraId) throws CameraAccessFailure {
        CameraCharacteristicsCache cameraCharacteristicsCache;
        // Holding the map's monitor across both the lookup and the fetch means concurrent first
        // calls for one id fetch once and share the same wrapper.
        synchronized (this.characteristicsCache) {
            cameraCharacteristicsCache = (CameraCharacteristicsCache) this.characteristicsCache.get(cameraId);
            if (cameraCharacteristicsCache == null) {
                try {
                    CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics2(cameraId);
                    cameraCharacteristicsCache = new CameraCharacteristicsCache(characteristics, cameraId);
                    this.characteristicsCache.put(cameraId, cameraCharacteristicsCache);
                } catch (AssertionError th) {
                    throw new CameraAccessFailure(th.getMessage(), th);
                }
            }
        }
        return cameraCharacteristicsCache;
    }

    public static CameraCharacteristicsSource create(Context context, Handler handler) {
        if (Build.VERSION.SDK_INT >= 30) {
            return new CameraCharacteristicsSource(new CameraWrapperApi30(context, null));
        } else if (Build.VERSION.SDK_INT >= 29) {
            return new CameraCharacteristicsSource(new Camera2Wrapper(context, null));
        } else if (Build.VERSION.SDK_INT >= 28) {
            return new CameraCharacteristicsSource(new CameraWrapperApi28(context, null));
        } else {
            // The handler argument is used only on this pre-28 path.
            return new CameraCharacteristicsSource(new ResourceHolder2(context, new HandlerRegistry(handler)));
        }
    }
}
