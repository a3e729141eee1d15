/*
 * Pairs a CreativeData response with its AdSignalSource and an expiry time computed from a
 * lifetime at construction.
 */
package unnamed;

import android.os.SystemClock;

public final class TimedResponse {

    public final CreativeData response;

    public final long expiresAt;

    public final AdSignalSource source;

    public TimedResponse(CreativeData creativeData, long j, AdSignalSource adSignalSource) {
        this.response = creativeData;
        this.source = adSignalSource;
        // The expiry uses the monotonic elapsedRealtime clock, so checks must compare it with
        // elapsedRealtime, not wall time. For example, a lifetime of 30000 ms created at 1000 ms
        // gives an expiry of 31000.
        this.expiresAt = SystemClock.elapsedRealtime() + j;
    }
}
