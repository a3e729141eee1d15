/*
 * Wraps the default light sensor and turns each reading into a dark or bright verdict for
 * listener. Readings are dropped while listener is null.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Light sensor of a scan screen; reports dark surroundings so the torch can be offered.
 */
public final class SensorHelper implements SensorEventListener {
    public static final float DARK_LUX = 45f;
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public ControllerListener listener;

    public SensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // sensor is null when there is no SensorManager or the device has no light sensor.
        sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) : null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            float lux = event.values[0];
            // values[0] is the illuminance in lux. Dark means 45 lux or less: 30 lux reports true,
            // 50 lux reports false.
            listener.onLight(lux <= DARK_LUX, lux);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
