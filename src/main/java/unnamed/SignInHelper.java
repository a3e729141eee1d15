package unnamed;

/** A sign-in in progress: its callback is told the result (an error code when it cannot go on). */
public final class SignInHelper {
    public final Callback callback;

    public SignInHelper(Callback callback) {
        this.callback = callback;
    }

    /** Hears the result of a sign-in. */
    public interface Callback {
        void deliverResult(PlayConnectionResult result);
    }
}
