package unnamed;

/** The host of the player's sessions: sessionCount is how many are open. */
public final class SessionHost {
    public static int sessionCount;

    private SessionHost() {
    }
}
