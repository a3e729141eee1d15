/*
 * Concrete CopyOnWriteMessageBuilder over a given generated message, with no members of its own.
 */
package unnamed;

public final class ProtoBuilderImpl extends CopyOnWriteMessageBuilder {
    public ProtoBuilderImpl(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}
