/*
 * A builder that passes the message's default instance to BaseBuilder and adds nothing of its own.
 */
package unnamed;

public final class MessageWrapper extends BaseBuilder {
    public MessageWrapper(ProtoMessage defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}
