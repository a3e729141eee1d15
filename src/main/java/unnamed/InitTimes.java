package unnamed;

/** When the initialization completed (0 until then). */
public final class InitTimes {
    private static final InitTimes INSTANCE = new InitTimes();
    public volatile long completedAt;

    public static InitTimes get() {
        return INSTANCE;
    }
}
