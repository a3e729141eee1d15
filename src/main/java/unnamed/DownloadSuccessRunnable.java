/*
 * Runs after one attachment has uploaded. It adds that upload's key to the shared list and asks
 * the listener's activity to upload the attachment at the next position. It passes the same info,
 * dialog, progress view, list, count, uid and start time along. The list grows by one key per
 * finished upload, in upload order.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** One attachment is uploaded: its key is kept and the next one starts (or the report is sent). */
public final class DownloadSuccessRunnable implements Runnable {
    public final DownloadProgressListener listener;
    public final ArrayList keys;
    public final String key;
    public final int position;
    public final int count;
    public final ChaosPlugInfo info;
    public final StyledDialog dialog;
    public final View progressView;
    public final String uid;
    public final long startTime;

    public DownloadSuccessRunnable(DownloadProgressListener listener, ArrayList keys, String key, int position, int count,
                                   ChaosPlugInfo info, StyledDialog dialog, View progressView, String uid, long startTime) {
        this.listener = listener;
        this.keys = keys;
        this.key = key;
        this.position = position;
        this.count = count;
        this.info = info;
        this.dialog = dialog;
        this.progressView = progressView;
        this.uid = uid;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // The key is added before the next call, so the next step already sees it in the list.
        keys.add(key);
        // position + 1 advances the chain; uploadAttachment receives the grown list and decides,
        // from position and count, what happens next.
        listener.activity.uploadAttachment(info, dialog, progressView, keys, count, uid, startTime, position + 1);
    }
}
