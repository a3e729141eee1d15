package unnamed;

/** The key parser every key registry starts with. */
public final class DefaultParsers {
    public static final KeyProtoParser standard = new KeyProtoParser((byte) 0);

    private DefaultParsers() {
    }
}
