/*
 * Wraps an IOException with a result code and the failing method's name, passing all three to
 * CodedException.
 */
package unnamed;

import java.io.IOException;

public final class CodedIoException extends CodedException {
    public CodedIoException(int resultCode, IOException e, String methodName) {
        super(resultCode, e, methodName);
    }
}
