package unnamed;

/** Throws for failed argument checks. */
public final class StateChecker {
    public static void throwIllegalArgumentEmpty() {
        throw new IllegalArgumentException();
    }
}
