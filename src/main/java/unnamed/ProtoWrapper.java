/*
 * Builder subclass that hands its message to CopyOnWriteMessageBuilder and adds no behaviour.
 */
package unnamed;

public final class ProtoWrapper extends CopyOnWriteMessageBuilder {
    public ProtoWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
