package unnamed;

public final class ProtoBuilder3 extends ProtoBuilderBase {
    public ProtoBuilder3(GeneratedMessage newRoot) {
        super(newRoot);
    }
}
