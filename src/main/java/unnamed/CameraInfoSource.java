package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

/** Reads one camera's characteristics, caching what it has read. */
public class CameraInfoSource {
    public final CameraCharacteristics characteristics;
    public final String cameraId;
    public final java.util.Map<CameraCharacteristics.Key, Object> cache = new java.util.HashMap<>();
    public StreamConfigurationMap streamConfigurationMap;

    public CameraInfoSource(CameraCharacteristics characteristics, String cameraId) {
        this.characteristics = characteristics;
        this.cameraId = cameraId;
    }

    public Object getCharacteristic(CameraCharacteristics.Key key) {
        synchronized (this) {
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
            Object value = characteristics.get(key);
            if (value != null) {
                cache.put(key, value);
            }
            return value;
        }
    }

    public StreamConfigurationMap getStreamConfigurationMap() {
        if (streamConfigurationMap == null) {
            streamConfigurationMap = (StreamConfigurationMap) getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        }
        return streamConfigurationMap;
    }
}
