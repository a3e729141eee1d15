package unnamed;

/** The adapter's show call threw; carries what it threw. */
public class AdapterShowError extends Exception {
    public AdapterShowError(Throwable cause) {
        super(cause);
    }
}
