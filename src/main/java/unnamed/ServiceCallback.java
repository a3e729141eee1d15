package unnamed;

import java.util.List;

/** Takes the trigger URIs the service answered: they are put in result, and its waiters woken. */
public final class ServiceCallback {
    public final ServiceHolder holder;
    public final java.util.concurrent.atomic.AtomicReference result;

    public ServiceCallback(ServiceHolder holder, java.util.concurrent.atomic.AtomicReference result) {
        this.holder = holder;
        this.result = result;
    }

    public void onTriggerUris(List uris) {
        synchronized (result) {
            result.set(uris);
            result.notifyAll();
        }
    }
}
