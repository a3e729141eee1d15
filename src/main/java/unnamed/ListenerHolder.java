package unnamed;

/** Holds the page-state provider of a web view that DelegatingWebViewClient (mode 1) reports to. */
public final class ListenerHolder extends BaseComponent {
    public CombinedProvider provider;

    /** Hands bytes to the callback; a failing callback is logged. */
    public void sendBytes(ResultCallback callback, byte[] bytes) {
        try {
            callback.onSuccess(bytes);
        } catch (RuntimeException e) {
            ErrorLog log = ((ServiceState) state).log;
            ServiceState.checkLog(log);
            log.warn.logArg(e, "Error returning byte array to wrapper");
        }
    }

    /** An event named name with its parameters (copied), origin and time. */
    public EventHolder createEvent(String name, android.os.Bundle params, String origin, long timeMillis, boolean fromApp) {
        return new EventHolder(name, params == null ? new android.os.Bundle() : new android.os.Bundle(params), origin, timeMillis);
    }
}
