/*
 * Runnable that forwards one camera state change to the StateCallback held in a
 * CameraCallbackHolder, with the action byte given at construction choosing which callback is
 * fired for the stored device.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraStateNotifier implements Runnable {

    public final byte action;
    public final CameraCallbackHolder callback;
    public final CameraDevice device;

    public CameraStateNotifier(CameraCallbackHolder callback, CameraDevice device, byte action) {
        this.action = action;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public final void run() {

        byte currentAction = this.action;
        CameraDevice currentDevice = this.device;
        CameraCallbackHolder holder = this.callback;
        // Action 0 reports the device closed and 1 disconnected; every other value, including any
        // unexpected code, is delivered as onOpened.
        switch (currentAction) {
            case 0:
                ((CameraDevice.StateCallback) holder.stateCallback).onClosed(currentDevice);
                return;
            case 1:
                ((CameraDevice.StateCallback) holder.stateCallback).onDisconnected(currentDevice);
                return;
            default:
                ((CameraDevice.StateCallback) holder.stateCallback).onOpened(currentDevice);

        }
    }
}
