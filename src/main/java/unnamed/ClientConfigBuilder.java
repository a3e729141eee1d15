/*
 * A builder with no behavior beyond CopyOnWriteMessageBuilder's, started from the given message.
 */
package unnamed;

public final class ClientConfigBuilder extends CopyOnWriteMessageBuilder {
    public ClientConfigBuilder(final GeneratedMessage2 message) {
        super(message);
    }
}
