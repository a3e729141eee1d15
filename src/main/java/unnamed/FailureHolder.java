package unnamed;

/** Holds the listener a failure is reported to. */
public final class FailureHolder {
    /** Told about a failure. */
    public interface Callback {
        void onFailure(Exception e);
    }

    public final Callback callback;

    public FailureHolder(Callback callback) {
        this.callback = callback;
    }
}
