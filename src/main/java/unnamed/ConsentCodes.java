package unnamed;

/** Decodes the one-character form of a ConsentState. */
public final class ConsentCodes {
    /** An unknown character reads as UNINITIALIZED. */
    public static ConsentState fromChar(char c) {
        for (ConsentState state : ConsentState.values()) {
            if (state.code == c) {
                return state;
            }
        }
        return ConsentState.UNINITIALIZED;
    }
}
