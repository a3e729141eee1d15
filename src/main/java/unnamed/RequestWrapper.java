package unnamed;

public final class RequestWrapper extends BaseViewHolder {
    public RequestWrapper(final GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
