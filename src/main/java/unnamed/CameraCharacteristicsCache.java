/*
 * Wraps one camera's CameraCharacteristics with a memoizing lookup and a lazily built
 * stream-configuration wrapper. getCharacteristic serves most keys from a HashMap guarded by this
 * object's lock. getStreamMap reads the scaler map through that lookup once, wraps it with a
 * FailureCallback for this camera id, and keeps the result in streamMap for later calls.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.HashMap;

public final class CameraCharacteristicsCache {
    public final String cameraId;
    public final CharacteristicsReader reader;
    public final HashMap cache;
    public PendingIntentRegistry streamMap;

    public CameraCharacteristicsCache(CameraCharacteristics characteristics, String cameraId) {
        streamMap = null;
        cache = new HashMap();
        // API 28 and newer get the ApiLevel28Reader subclass; lookups use only the characteristics
        // object that either reader exposes.
        if (Build.VERSION.SDK_INT >= 28) {
            reader = new ApiLevel28Reader(characteristics);
        } else {
            reader = new CharacteristicsReader(characteristics);
        }

        this.cameraId = cameraId;
    }

    public final Object getCharacteristic(CameraCharacteristics.Key key) {
        // Sensor orientation is always read straight from the characteristics and is never stored
        // in the cache.
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return ((CameraCharacteristics) reader.characteristics).get(key);
        } else {
            synchronized (this) {
                Object value = cache.get(key);
                if (value != null) {
                    return value;
                }

                value = ((CameraCharacteristics) reader.characteristics).get(key);
                // Null results are not cached, so a key with no value is queried again on every
                // call.
                if (value != null) {
                    cache.put(key, value);
                }
                return value;
            }
        }

    }

    public final PendingIntentRegistry getStreamMap() {
        if (streamMap == null) {
            StreamConfigurationMap streamConfigurationMap;
            try {
                streamConfigurationMap = (StreamConfigurationMap) getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException | AssertionError error) {
                MultiPurposeHandler.throwIllegalArgument(error.getMessage());
                return null;
            }
            if (streamConfigurationMap != null) {
                FailureCallback failureCallback = new FailureCallback(cameraId);
                return streamMap = new PendingIntentRegistry(streamConfigurationMap, failureCallback);
            } else {
                MultiPurposeHandler.throwIllegalArgument("StreamConfigurationMap is null!");
                return null;
            }
        } else {
            return streamMap;
        }
    }
}
