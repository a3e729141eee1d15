package unnamed;

/** Passes a key to one AnalyticsListener as a prefixed step. */
public final class PrefixedAction implements ResultCallback2 {
    public final String key;
    public final byte kind;

    public PrefixedAction(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object listener) {
        ((AnalyticsListener) listener).addPrefixed(this.key);
    }
}
