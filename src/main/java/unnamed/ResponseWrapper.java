package unnamed;

public final class ResponseWrapper extends BaseWrapper2 {
    public ResponseWrapper(final GeneratedMessageLite2 generatedMessageLite2) {
        super(generatedMessageLite2);
    }
}
