package unnamed;

/** Thrown when a protocol message tag carries a wire type that is not valid. */
public class WireTypeMismatchException extends ProtocolBufferException {
    public WireTypeMismatchException(String message) {
        super(message);
    }
}
