package unnamed;

import java.io.IOException;

/** A protocol message could not be parsed: truncated, malformed or nested too deep. */
public class ProtocolParseException extends IOException {
    public ProtocolParseException(String message) {
        super(message);
    }
}
