package unnamed;

public final class ProtoBuilder extends BaseWrapper {
    public ProtoBuilder(ProtoBase inner) {
        super(inner);
    }
}
