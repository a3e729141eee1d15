package unnamed;

import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Takes the answer of an upload (or of a request for upload batches): it is put in result, and
 * whoever waits on result is woken. A failed upload leaves result empty.
 */
public class UploadCallback {
    public final Object holder;
    public final AtomicReference result;

    public UploadCallback(Object holder, AtomicReference result) {
        this.holder = holder;
        this.result = result;
    }

    /** The service's answer to a request for upload batches: the queued batches go to result. */
    public void onBatches(BatchList batches) throws RemoteException {
        synchronized (result) {
            result.set(batches.batches);
            result.notifyAll();
        }
    }

    public void onResult(String appId, int code, Throwable error, byte[] body, Map headers) {
        synchronized (result) {
            result.set(error == null && code >= 200 && code < 300 ? body : null);
            result.notifyAll();
        }
    }
}
