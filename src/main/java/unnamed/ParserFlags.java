package unnamed;

/** Options of the key parser registry (none set). */
public final class ParserFlags {
    public static int flags;

    private ParserFlags() {
    }
}
