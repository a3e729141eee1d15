package unnamed;

/** Schedules the next ad refresh. */
public interface RefreshScheduler {
    void schedule(int intervalMs);
}
