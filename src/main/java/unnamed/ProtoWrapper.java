package unnamed;

public final class ProtoWrapper extends BaseViewHolder {
    public ProtoWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
