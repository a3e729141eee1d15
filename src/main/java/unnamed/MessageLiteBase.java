/*
 * Abstract base for lite messages that defines a DEFAULT_FLAG constant of zero.
 */
package unnamed;

public abstract class MessageLiteBase extends AbstractMessageBase implements MessageLiteInterface {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
