package unnamed;

/** An entry waiting for a value: it keeps the value and dispatches it in its current dispatch state. */
public abstract class PendingEntry {
    public Object value;
    public int dispatchState;

    public abstract void dispatchPendingValue(int dispatchState, Object value);
}
