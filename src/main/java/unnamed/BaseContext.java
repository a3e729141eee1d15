package unnamed;

/** Sends queued requests one after the other; the queue is guarded by this object. */
public abstract class BaseContext {
    public final Object queue = new PendingQueue();

    public abstract void dispatch(ServerAdConfig request);
}
