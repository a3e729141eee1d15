package unnamed;

/** A mediation adapter call failed; the cause is what the adapter threw. */
public class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
