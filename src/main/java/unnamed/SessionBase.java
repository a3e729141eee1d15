package unnamed;

/** A session that can be attached to a host and detached from it. */
public abstract class SessionBase {
    public abstract void start();

    public abstract void detach();
}
