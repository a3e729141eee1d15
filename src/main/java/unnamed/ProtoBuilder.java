package unnamed;

public final class ProtoBuilder extends CopyOnWriteMessageBuilder {
    public ProtoBuilder(ProtoBase inner) {
        super(inner);
    }
}
