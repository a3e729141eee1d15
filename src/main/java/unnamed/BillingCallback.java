package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * The billing client's wait for a license tester's billing override: a positive override is
 * answered to resultConsumer as a BillingResult (logged as such); otherwise, or when the lookup
 * fails, the normal flow (fallback) runs.
 */
public final class BillingCallback {
    public final com.android.billingclient.api.l billing;
    public final byte appCallback;
    public final EventConsumer resultConsumer;
    public final Runnable fallback;

    public BillingCallback(com.android.billingclient.api.l billing, byte appCallback, EventConsumer resultConsumer, Runnable fallback) {
        this.billing = billing;
        this.appCallback = appCallback;
        this.resultConsumer = resultConsumer;
        this.fallback = fallback;
    }

    public void onFailure(Throwable t) {
        android.util.Log.w("BillingClient", "Error checking for a billing override.", t);
        fallback.run();
    }
}
