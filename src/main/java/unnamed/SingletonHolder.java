package unnamed;

public final class SingletonHolder extends MetadataParser {
    public static final SingletonHolder PRIMARY = new SingletonHolder((byte) 13);
    public static final SingletonHolder SECONDARY = new SingletonHolder((byte) 13);

    public SingletonHolder(byte b) {
        super(b);
    }

    /** Set on the main thread once the first frame has been drawn. */
    public final java.util.concurrent.atomic.AtomicBoolean flag = new java.util.concurrent.atomic.AtomicBoolean();

    public static SingletonHolder getInstance() {
        return PRIMARY;
    }
}
