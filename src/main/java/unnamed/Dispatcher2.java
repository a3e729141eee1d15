package unnamed;

/**
 * Calls back the request's owner. Run on an executor, it tells the listener to reschedule with
 * the current state (2: data kept for the cache). deliver and fail hand a loaded result or an
 * error straight on.
 */
public final class Dispatcher2 implements Runnable {
    public interface Listener {
        void onReschedule(int state);

        void onDataReady(RequestSource source, Object data, ResourceFetcher fetcher, int dataKey, RequestKey key);

        void onLoadFailed(RequestKey key, Exception error, ResourceFetcher fetcher, int dataKey);
    }

    public final Listener listener;
    public final ExecutorHolder executors;
    public volatile int state;

    public Dispatcher2(Listener listener, ExecutorHolder executors) {
        this.listener = listener;
        this.executors = executors;
    }

    @Override
    public void run() {
        listener.onReschedule(state);
    }

    public void deliver(RequestSource source, Object data, ResourceFetcher fetcher, int dataKey, RequestKey key) {
        listener.onDataReady(source, data, fetcher, dataKey, key);
    }

    public void fail(RequestKey key, Exception error, ResourceFetcher fetcher, int dataKey) {
        listener.onLoadFailed(key, error, fetcher, dataKey);
    }
}
