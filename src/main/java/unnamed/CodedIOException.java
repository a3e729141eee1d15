/*
 * Defines an IOException that wraps a cause and carries an integer code for callers to read.
 */
package unnamed;

import java.io.IOException;

public final class CodedIOException extends IOException {
    public final int code;

    public CodedIOException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
} // end of class
