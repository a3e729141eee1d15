package unnamed;

/** Passes a key to one AnalyticsListener as a suffixed step. */
public final class SuffixedAction implements ResultCallback2 {
    public final String key;
    public final byte kind;

    public SuffixedAction(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object listener) {
        ((AnalyticsListener) listener).addSuffixed(this.key);
    }
}
