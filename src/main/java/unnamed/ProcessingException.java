/*
 * IOException subtype with a message and an optional cause, so IOException handlers catch it.
 */
package unnamed;

import java.io.IOException;

public class ProcessingException extends IOException {
    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
