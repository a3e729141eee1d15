package unnamed;

/** No barcode was found where one was looked for; one shared instance, without a stack trace. */
public final class CodeNotFoundError extends DecodeFailure {
    private static final CodeNotFoundError INSTANCE = new CodeNotFoundError();

    private CodeNotFoundError() {
    }

    public static CodeNotFoundError getInstance() {
        return INSTANCE;
    }
}
