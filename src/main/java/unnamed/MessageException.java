/*
 * Exception with a message and optional cause, both handed unchanged to BaseException.
 */
package unnamed;

public class MessageException extends BaseException {

    public MessageException(String message) {
        super(message);
    }

    public MessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
