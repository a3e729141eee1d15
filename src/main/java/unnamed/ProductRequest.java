package unnamed;

import android.content.Context;
import android.util.Log;
import java.util.concurrent.LinkedBlockingQueue;

/** One product query: what is asked and the queue its answer is put into. */
public class ProductRequest {
    private static final String TAG = "ProductRequest";

    public final Context context;
    public final ProductSource source;
    public final String productId;
    public final String filterKey;
    public final PurchaseState state;
    public final String requestId = java.util.UUID.randomUUID().toString();
    public final java.util.concurrent.BlockingQueue responseQueue = new LinkedBlockingQueue();

    public ProductRequest(Context context, ProductSource source, String productId, String filterKey, PurchaseState state) {
        this.context = context;
        this.source = source;
        this.productId = productId;
        this.filterKey = filterKey;
        this.state = state;
        if (source != null) {
            source.requestProducts(this);
        }
    }

    /** Takes the answer; later answers are dropped. */
    public void respond(ProductResponse response) {
        if (responseQueue.isEmpty()) {
            responseQueue.offer(response);
        }
    }

    public void logEvent(int code, String requestId, Throwable error) {
        Log.d(TAG, "event " + code + " for " + requestId, error);
    }
}
