package unnamed;

/** A named marker object (NULL, UNINITIALIZED, ...) compared by identity. */
public final class SentinelValue {
    public final String symbol;
    public final byte kind;

    public SentinelValue(String symbol, byte kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + '>';
    }
}
