package unnamed;

/** A result other threads wait for under lock; an error may stand in for it. */
public final class WaitHandle {
    public final Object lock = new Object();
    public Object result;
    public Object error;
}
