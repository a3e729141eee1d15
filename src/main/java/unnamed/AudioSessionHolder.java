package unnamed;

/**
 * A value (the player's audio session id) kept in two copies: callerValue read and written on the
 * caller's thread (callerHandler), workerValue the player thread's copy (workerHandler), brought
 * up to date by a runnable posted there (DispatchRunnable7 kind 4).
 */
public final class AudioSessionHolder {
    public final Object callerHandler;
    public final Object workerHandler;
    public Object callerValue;
    public Object workerValue;

    public AudioSessionHolder(HandlerWrapper callerHandler, HandlerWrapper workerHandler, Object initialValue) {
        this.callerHandler = callerHandler;
        this.workerHandler = workerHandler;
        this.callerValue = initialValue;
        this.workerValue = initialValue;
    }
}
