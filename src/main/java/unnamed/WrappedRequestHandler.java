package unnamed;

public final class WrappedRequestHandler extends CopyOnWriteMessageBuilder {

    public WrappedRequestHandler(GeneratedMessage2 message) {
        super(message);
    }
}
