/*
 * IOException that carries an integer error code along with the usual message and cause.
 */
package unnamed;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    public final int errorCode;

    public ErrorCodeException() {
        // With no arguments, the code defaults to 2008.
        this.errorCode = 2008;
    }

    public ErrorCodeException(int errorCode, Exception cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(int errorCode, String message, Exception cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
