package unnamed;

/**
 * Deferred step of a scan: kind 2 turns frame analysis back on after a result was handled.
 */
public final class ControllerTask implements Runnable {
    public final CameraScanController controller;
    public final byte kind;

    public ControllerTask(CameraScanController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.analyzeImage = true;
    }
}
