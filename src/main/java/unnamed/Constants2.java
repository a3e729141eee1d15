package unnamed;

public abstract class Constants2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        int flags1 = GeneratedConstants.DEFAULT_FLAGS;
    }
}
