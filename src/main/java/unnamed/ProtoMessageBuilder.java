package unnamed;

/** Builds a ProtoMessage. */
public final class ProtoMessageBuilder extends GeneratedMessage2.Builder {
    public ProtoMessageBuilder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
