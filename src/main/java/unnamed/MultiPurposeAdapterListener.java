package unnamed;

/** Copies each value its config sets into the adapter's MutableConfig (kind 3). */
public final class MultiPurposeAdapterListener {
    public final MultiPurposeAdapter adapter;
    public final Config config;
    public final byte kind;

    public MultiPurposeAdapterListener(MultiPurposeAdapter adapter, Config config, byte kind) {
        this.adapter = adapter;
        this.config = config;
        this.kind = kind;
    }

    public void onValue(String key, Object value) {
        ((MutableConfig) adapter.value).put(key, value);
    }
}
