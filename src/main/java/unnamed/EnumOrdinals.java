package unnamed;

/** The ordinal (0-based) of an output device state code (1-based). */
public final class EnumOrdinals {
    public static int ordinal(int state) {
        return state - 1;
    }
}
