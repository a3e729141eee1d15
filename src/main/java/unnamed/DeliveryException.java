package unnamed;

/** A delivery to a target failed; the cause is the target's own failure. */
public final class DeliveryException extends RuntimeException {
    public DeliveryException(Throwable cause) {
        super(cause);
    }
}
