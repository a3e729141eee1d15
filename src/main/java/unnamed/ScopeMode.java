package unnamed;

/** Which data sources may be cached: a bit per source key. */
public final class ScopeMode {
    public static final ScopeMode ALL = new ScopeMode(~0);
    public static final ScopeMode NONE = new ScopeMode(0);
    public static final ScopeMode REMOTE_ONLY = new ScopeMode(1 << 1);

    public final int mask;

    public ScopeMode(int mask) {
        this.mask = mask;
    }

    public boolean accepts(int dataKey) {
        return dataKey >= 0 && dataKey < 32 && (mask & (1 << dataKey)) != 0;
    }
}
