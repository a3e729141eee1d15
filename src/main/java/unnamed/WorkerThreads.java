package unnamed;

/**
 * The two worker threads of one running download.
 */
public final class WorkerThreads {
    public Thread primaryThread;
    public Thread secondaryThread;
}
