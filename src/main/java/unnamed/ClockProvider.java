package unnamed;

/** The ads SDK's clock. */
public interface ClockProvider {
    long elapsedRealtime();

    long currentTimeMillis();
}
