package unnamed;

/**
 * A part of the measurement service: state is its ServiceState; checkOnWorker checks that a call runs on the
 * service's worker, ensureInitialized that the part was initialized.
 */
public class BaseComponent {
    public Object state;
    public boolean initialized;

    public BaseComponent() {
    }

    public BaseComponent(ServiceState state) {
        this.state = state;
    }

    public void initialize() {
        initialized = true;
    }

    public void checkOnWorker() {
        WorkerScheduler scheduler = ((ServiceState) state).scheduler;
        ServiceState.checkComponent(scheduler);
        scheduler.checkOnWorkerThread();
    }

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
