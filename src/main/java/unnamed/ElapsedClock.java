package unnamed;

public abstract class ElapsedClock implements ResultHolderSource {
    public static final int baseValue;
    public static final long startNanos;

    static {
        baseValue = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
