/*
 * Measures elapsed realtime between markStart and markEnd for one key. markStart stores the start
 * time under that key in the registry's completedRequests map. markEnd removes it and stores the
 * duration under the request's id in failedRequests. Calling markEnd without an earlier markStart
 * for the key records nothing.
 */
package unnamed;

import android.os.SystemClock;

public final class TimingTracker implements EmptyResultListener, DefaultsApplicable {
    public final RequestRegistry timings;
    public final AppSettings request;
    public final String key;
    public final AdSignalSource owner;

    public TimingTracker(AdSignalSource owner, RequestRegistry timings, AppSettings request, String key) {
        this.owner = owner;
        this.timings = timings;
        this.request = request;
        this.key = key;
    }

    @Override
    public final void markStart() {
        ((RealtimeClock) this.owner).getClass();
        Long startTime = SystemClock.elapsedRealtime();
        this.timings.completedRequests.put(this.key, startTime);
    }

    @Override
    public final void markEnd() {
        ((RealtimeClock) this.owner).getClass();
        long endTime = SystemClock.elapsedRealtime();
        String requestId = this.request.requestId;
        RequestRegistry registry = this.timings;
        Long startTime = (Long) registry.completedRequests.get(this.key);
        if (startTime == null) {
            return;
        }
        registry.completedRequests.remove(this.key);
        // Removing the start first means a second markEnd finds nothing and returns early.
        registry.failedRequests.put(requestId, endTime - startTime);
    }
}
