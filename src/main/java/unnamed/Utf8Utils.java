package unnamed;

/** Which UTF-8 processor the parser uses: 0 is the plain array one (no unsafe access here). */
public final class Utf8Utils {
    public static final int mode = 0;

    private Utf8Utils() {
    }
}
