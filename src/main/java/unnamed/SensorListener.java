package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The plugin manager's accelerometer listener: a shake of the phone sends a clone that asks for it
 * back to the home screen (PluginManager.returnHomeIfNeeded).
 */
public final class SensorListener implements SensorEventListener {
    /** Acceleration (m/s^2) on one axis that counts as a shake. */
    public static final float SHAKE_THRESHOLD = 17f;
    /** Shakes closer together than this (ms) count once. */
    public static final long SHAKE_INTERVAL = 1000;
    public final PluginManager manager;
    public long lastShake;

    public SensorListener(PluginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float[] values = event.values;
        if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD || Math.abs(values[2]) > SHAKE_THRESHOLD) {
            long now = System.currentTimeMillis();
            if (now - lastShake > SHAKE_INTERVAL) {
                lastShake = now;
                // The running-task lookup is kept off the sensor thread.
                manager.pluginHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PluginManager.returnHomeIfNeeded();
                    }
                });
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
