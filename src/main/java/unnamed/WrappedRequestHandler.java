package unnamed;

public final class WrappedRequestHandler extends BaseViewHolder {

    public WrappedRequestHandler(GeneratedMessage2 message) {
        super(message);
    }
}
