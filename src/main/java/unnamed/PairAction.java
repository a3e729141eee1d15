package unnamed;

/** Passes a key and its value to one AnalyticsListener. */
public final class PairAction implements ResultCallback2 {
    public final String key;
    public final String value;

    public PairAction(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onResult(Object listener) {
        ((AnalyticsListener) listener).addPair(this.key, this.value);
    }
}
