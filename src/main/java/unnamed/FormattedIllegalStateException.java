package unnamed;

public final class FormattedIllegalStateException extends IllegalStateException {
    public FormattedIllegalStateException(String str, Object... objArr) {
        super(String.format(str, objArr));
    }

    public FormattedIllegalStateException() {
    }

    public FormattedIllegalStateException(String str) {
        super(str);
    }
}
