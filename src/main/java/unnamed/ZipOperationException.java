package unnamed;

import java.io.IOException;

/** A zip read or write failed. */
public class ZipOperationException extends IOException {
    public ZipOperationException(String message) {
        super(message);
    }

    public ZipOperationException(Throwable cause) {
        super(cause);
    }
}
