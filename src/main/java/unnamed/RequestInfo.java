package unnamed;

import android.net.Uri;

/** A load's request: what was loaded and when. */
public final class RequestInfo {
    public final long taskId;
    public final Uri uri;
    public final long elapsedRealtimeMs;

    public RequestInfo(long taskId, Uri uri, long elapsedRealtimeMs) {
        this.taskId = taskId;
        this.uri = uri;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }
}
