package unnamed;

public final class ProtoBuilder extends BaseViewHolder {
    public ProtoBuilder(ProtoBase inner) {
        super(inner);
    }
}
