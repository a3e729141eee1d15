package unnamed;

/**
 * A camera control: whether it is active, the waiting completer (failed when it goes inactive), a
 * session config update pending until it is active again, the camera session and the serial
 * executor its updates finish on.
 */
public final class CameraControlState {
    public boolean active;
    public Object callback;
    public boolean pending;
    public final Object session;
    public final Object executor;

    public CameraControlState(Object session, Object executor) {
        this.session = session;
        this.executor = executor;
    }
}
