package unnamed;

/** Flags of the OBB import guide. */
public final class ImportConstants {
    public static final int DEFAULT_FLAGS = 0;

    private ImportConstants() {
    }
}
