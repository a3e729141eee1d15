/*
 * Reopens the camera after an error timeout in two steps. A type 0 instance claims the shared
 * holder.scheduled flag and queues a type 1 instance on the controller's executor. The type 1
 * instance reopens only if the controller is still in state 8.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Type 0 schedules a single reopen run on the camera executor; any other type performs the reopen.
 */
public final class CameraOpenRunnable implements Runnable {
  public final byte type;
  public final ExecutorHolder2 holder;

  /**
   * Instantiates a new CameraOpenRunnable.
   */
  public CameraOpenRunnable(ExecutorHolder2 holder, byte type) {
    this.type = type;
    this.holder = holder;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        // Because getAndSet is used, only the first type 0 run queues a reopen while the flag
        // stays true; later runs do nothing.
        if (!((AtomicBoolean) holder.scheduled).getAndSet(true)) {
          ((CameraController) ((DatabaseHelper) holder.helper).camera).executor.execute(new CameraOpenRunnable(holder, (byte) 1));
        }
        break;
      default:
        int state = ((CameraController) ((DatabaseHelper) holder.helper).camera).state;
        DatabaseHelper helper = ((DatabaseHelper) holder.helper);
        // Any state other than 8 is only logged.
        if(state != 8) {
          ((CameraController) helper.camera).debugLog("Camera skip reopen at state: ".concat(Formats.stateName(((CameraController) ((DatabaseHelper) holder.helper).camera).state)), null);
        }else {
          ((CameraController) helper.camera).debugLog("Camera onError timeout, reopen it.", null);
          ((CameraController) ((DatabaseHelper) holder.helper).camera).setState(7);
          ((CameraController) ((DatabaseHelper) holder.helper).camera).stateCallback.scheduleReopen();
        }
    }
  }
}
