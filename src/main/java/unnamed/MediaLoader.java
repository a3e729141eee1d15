package unnamed;

/** Loads a media period's data on its own executor; currentTask is the load in progress. */
public final class MediaLoader {
    public final LoaderExecutor executor;
    public LoaderTask currentTask;

    public MediaLoader(String threadName) {
        this.executor = new LoaderExecutor(java.util.concurrent.Executors.newSingleThreadExecutor(), threadName);
    }
}
