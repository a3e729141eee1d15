package unnamed;

public final class SingletonHolder extends MetadataParser {
    public static final SingletonHolder PRIMARY = new SingletonHolder((byte) 13);
    public static final SingletonHolder SECONDARY = new SingletonHolder((byte) 13);

    public SingletonHolder(byte b) {
        super(b);
    }
}
