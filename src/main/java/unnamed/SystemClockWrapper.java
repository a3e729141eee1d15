package unnamed;

/** The wall clock. */
public final class SystemClockWrapper {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
