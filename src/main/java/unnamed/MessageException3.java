/*
 * Exception carrying only a message, passed unchanged to BaseException2.
 */
package unnamed;

public final class MessageException3 extends BaseException2 {
    public MessageException3(String message) {
        super(message);
    }
}
