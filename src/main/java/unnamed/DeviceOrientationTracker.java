/*
 * Turns rotation-vector sensor readings into a 4x4 rotation matrix for listeners. Each event
 * becomes a matrix that is remapped for the display rotation and turned 90 degrees about the X
 * axis. It is then multiplied by a recentering matrix captured from the first event. The result
 * goes with the roll angle to the listeners at indexes 0 and 1, so at least two listeners must be
 * supplied. tempMatrix is scratch space reused by several steps of each event.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class DeviceOrientationTracker implements SensorEventListener {

    public final OrientationListener[] listeners;
    public final Display display;
    public boolean recentered;
    public final float[] rotationMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final float[] recenterMatrix = new float[16];
    public final float[] orientation = new float[3];

    public DeviceOrientationTracker(Display display, OrientationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        int axisX;
        int axisY;
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
        // Rotation 0 skips remapping, and 1 to 3 pick axis pairs for remapCoordinateSystem. Any
        // other value logs an error and drops the event. The matrix is copied first because the
        // remap reads the copy and writes back into rotationMatrix.
        int rotation = this.display.getRotation();
        // Remap the rotation matrix to match the current display rotation.
        if (rotation != 0) {
            if (rotation == 1) {
                axisX = 2;
                axisY = 129;
            } else if (rotation == 2) {
                axisY = 130;
                axisX = 129;
            } else if (rotation != 3) {
                Logger4.logError();
                return;
            } else {
                axisX = 130;
                axisY = 1;
            }
            float[] temp = this.tempMatrix;
            float[] source = this.rotationMatrix;
            System.arraycopy(source, 0, temp, 0, temp.length);
            SensorManager.remapCoordinateSystem(temp, axisX, axisY, source);
        }
        float[] remapped = this.tempMatrix;
        float[] rotationMatrix = this.rotationMatrix;
        // This remap writes only into tempMatrix, which feeds getOrientation; rotationMatrix is
        // unchanged. Roll is index 2 of the resulting angles.
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 131, remapped);
        float[] orientation = this.orientation;
        SensorManager.getOrientation(remapped, orientation);
        float roll = orientation[2];
        Matrix.rotateM(this.rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        // The recentering matrix is built once from the first rotated matrix and reused for every
        // later event.
        if (!this.recentered) {
            ActivityRouter.buildRotationMatrix(this.recenterMatrix, this.rotationMatrix);
            this.recentered = true;
        }
        float[] previous = this.tempMatrix;
        float[] current = this.rotationMatrix;
        // The current matrix is copied out first because multiplyMM's result array must not
        // overlap its inputs.
        System.arraycopy(current, 0, previous, 0, previous.length);
        Matrix.multiplyMM(this.rotationMatrix, 0, previous, 0, this.recenterMatrix, 0);
        for (int i = 0; i < 2; i++) {
            this.listeners[i].onOrientationChange(this.rotationMatrix, roll);
        }
    }
}
