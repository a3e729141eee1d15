package unnamed;

/** Collected signals in their string form (zza). */
public final class SignalResult {
    public final String value;

    public SignalResult(String value) {
        this.value = value;
    }

    public String zza() {
        return value;
    }
}
