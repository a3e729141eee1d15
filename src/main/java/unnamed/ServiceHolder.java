package unnamed;

/**
 * Base of the clients of the host's services: a ServiceConnector that can drop its cached
 * interface (resetService) so the next call fetches it again.
 */
public class ServiceHolder<T> extends ServiceConnector<T> {
    /** The player this service drives, when it is a media service. */
    public PlaybackController controller;

    /**
     * As the measurement service's connection: state is its ServiceState, proxy the bound service
     * (null until connected), client the ads client it serves; jobs wait in pendingJobs until the
     * service is connected.
     */
    public Object state;
    public ServiceProxy proxy;
    public Object client;
    public long lastActiveMillis;
    public final java.util.ArrayList<Runnable> pendingJobs = new java.util.ArrayList<>();

    public ServiceHolder(String serviceName) {
        super(serviceName);
    }

    public ServiceHolder() {
        super(null);
    }

    public void resetService() {
        service = null;
    }

    /** The client of the engine's plugin manager (IChaosManager). */
    public static PluginManagerClient getConnector() {
        return PluginManagerClient.getInstance();
    }

    public static PluginManagerClient instance() {
        return PluginManagerClient.getInstance();
    }

    /** Notes that the service was just used. */
    public void markActive() {
        lastActiveMillis = android.os.SystemClock.elapsedRealtime();
    }

    /** Fails unless called on the measurement worker. */
    public void checkOnWorker() {
        WorkerScheduler scheduler = ((ServiceState) state).scheduler;
        ServiceState.checkComponent(scheduler);
        scheduler.checkOnWorkerThread();
    }

    public void ensureInitialized() {
        if (state == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** Runs job now when the service is connected, else keeps it until onServiceConnected. */
    public void runOnService(Runnable job) {
        if (proxy != null) {
            job.run();
        } else {
            synchronized (pendingJobs) {
                pendingJobs.add(job);
            }
        }
    }

    /** The service got connected: the waiting jobs run. */
    public void onServiceConnected(ServiceProxy proxy) {
        this.proxy = proxy;
        java.util.ArrayList<Runnable> jobs;
        synchronized (pendingJobs) {
            jobs = new java.util.ArrayList<>(pendingJobs);
            pendingJobs.clear();
        }
        for (Runnable job : jobs) {
            job.run();
        }
    }

    /** The app's metadata sent with each service call, stamped now. */
    public ServiceFlags createServiceFlags(boolean forDebug) {
        ServiceState serviceState = (ServiceState) state;
        return new ServiceFlags(serviceState.context.getPackageName(), System.currentTimeMillis());
    }
}
