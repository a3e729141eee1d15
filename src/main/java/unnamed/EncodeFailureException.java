package unnamed;

import java.io.IOException;

/** A value could not be encoded (e.g. no encoder for its class). */
public final class EncodeFailureException extends IOException {
    public EncodeFailureException(String message) {
        super(message);
    }
}
