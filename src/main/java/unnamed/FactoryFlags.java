package unnamed;

/** Options of the key serializer registry (none set). */
public final class FactoryFlags {
    public static int flags;

    private FactoryFlags() {
    }
}
