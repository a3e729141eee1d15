package unnamed;

import android.os.Bundle;

/** A queued upload batch as handed to the client: payload and debugText may be replaced. */
public final class DownloadBatch {
    public final long rowId;
    public byte[] payload;
    public final String url;
    public final Bundle params;
    public final int kind;
    public final long timestamp;
    public String debugText;

    public DownloadBatch(long rowId, byte[] payload, String url, Bundle params, int kind, long timestamp, String debugText) {
        this.rowId = rowId;
        this.payload = payload;
        this.url = url;
        this.params = params;
        this.kind = kind;
        this.timestamp = timestamp;
        this.debugText = debugText;
    }
}
