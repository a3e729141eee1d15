/*
 * Exception carrying a message and an optional cause, passed straight to BaseException.
 */
package unnamed;

public class MessageException extends BaseException {

    public MessageException(String str) {
        super(str);
    }

    public MessageException(String str, Throwable th) {
        super(str, th);
    }
}
