package unnamed;

public final class ProtoBuilderImpl extends BaseViewHolder {
    public ProtoBuilderImpl(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}
