package unnamed;

/** Collected signals in their string form. */
public final class SignalResult {
    public final String value;

    public SignalResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
