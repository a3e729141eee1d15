package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts of streams opened. */
public final class StreamCounters {
    public static final AtomicInteger openCount = new AtomicInteger();
}
