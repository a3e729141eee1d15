package unnamed;

import android.graphics.Bitmap;

/**
 * Mutable holder for one media item. Fields stay null or zero until assigned.
 */
public final class MediaEntry {
    public Bitmap thumbnail;
    public String path;
    public String title;
    public int type;
    public long size;
    public long dateAdded;

    /*
     * As a queued measurement upload batch (ResultCallbackHolder.getQueuedBatches): its row, the
     * destination url, when it was last tried and how often it was retried, the request params,
     * the batch payload, its upload kind and when it was queued.
     */
    public long rowId;
    public String url;
    public long lastUploadMillis;
    public int retryCount;
    public java.util.Map params;
    public BatchHolder payload;
    public UploadKind kind;
    public long timestamp;

    /** The kind of an upload batch, as its number. */
    public static final class UploadKind {
        public final int value;

        public UploadKind(int value) {
            this.value = value;
        }
    }
}
