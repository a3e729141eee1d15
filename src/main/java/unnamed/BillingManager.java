package unnamed;

import java.util.HashMap;

/**
 * The measurement service's core: the store, the message helpers, the worker, clock and config,
 * and when each upload destination may be tried again (backoff).
 */
public final class BillingManager {
    public final ServiceState state;
    public final WorkerThread scheduler;
    public final SystemClockWrapper clock = new SystemClockWrapper();
    public final AnalyticsCore.Config config = new AnalyticsCore.Config();
    public final ResultUtil util;
    public final ResultCallbackHolder store;
    private final HashMap<String, Long> backoffUntil = new HashMap<>();
    private boolean started;

    public BillingManager(ServiceState state, WorkerThread scheduler) {
        this.state = state;
        this.scheduler = scheduler;
        this.util = new ResultUtil(state);
        this.store = new ResultCallbackHolder(state, this);
    }

    /** Starts the parts once. */
    public synchronized void ensureStarted() {
        if (!started) {
            util.initialize();
            store.initialize();
            started = true;
        }
    }

    public synchronized void checkReady() {
        if (!started) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /** Fails when component is missing or not initialized. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (component instanceof BaseComponent && !((BaseComponent) component).initialized) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }

    public WorkerThread getScheduler() {
        return scheduler;
    }

    public ErrorLog getLog() {
        return state.log;
    }

    public Object getClock() {
        return clock;
    }

    public AnalyticsCore.Config getConfig() {
        return config;
    }

    public ListenerHolder getListenerHolder() {
        ServiceState.checkComponent(state.listenerHolder);
        return state.listenerHolder;
    }

    /** False while url is in backoff after a failed upload. */
    public synchronized boolean isDestinationAvailable(String appId, String url) {
        Long until = backoffUntil.get(url);
        return until == null || System.currentTimeMillis() >= until;
    }

    /** Puts url in backoff for millis. */
    public synchronized void backOff(String url, long millis) {
        backoffUntil.put(url, System.currentTimeMillis() + millis);
    }

    /** Stores the app's event. */
    public void logEvent(String appId, EventHolder event) {
        checkInitialized(store);
        store.insertRawEvent(appId, event);
    }
}
