package unnamed;

/**
 * Adds nothing to CopyOnWriteMessageBuilder; it only forwards the message.
 */
public final class ProxyHolder extends CopyOnWriteMessageBuilder {
    public ProxyHolder(GeneratedMessage2 message) {
        super(message);
    }
}
