package unnamed;

public final class RequestWrapper extends CopyOnWriteMessageBuilder {
    public RequestWrapper(final GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
