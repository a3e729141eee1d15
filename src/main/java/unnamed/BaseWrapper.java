package unnamed;

/**
 * Adds nothing of its own and passes the message to CopyOnWriteMessageBuilder.
 */
public class BaseWrapper extends CopyOnWriteMessageBuilder {
    public BaseWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
