/*
 * Once the Play Billing client of SubVipActivity finishes setup successfully, asynchronously
 * queries the user's current subscription and in-app purchases and the details of three products
 * of each type. Each purchase query reports to a new PurchasesResponseHandler for the activity;
 * subscription product details go to MultiRoleHolder2 and in-app product details to
 * SubVipProductListener.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.daldato.cloneapp.SubVipActivity;

public final class VipBillingListener implements BillingClientStateListener {
    public final SubVipActivity activity;

    public VipBillingListener(SubVipActivity subVipActivity) {
        this.activity = subVipActivity;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        int initialTab = SubVipActivity.INITIAL_TAB;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int initialTab = SubVipActivity.INITIAL_TAB;
        // Response code 0 is the billing library's OK; on any other code nothing is queried.
        if (billingResult.getResponseCode() == 0) {
            SubVipActivity subVipActivity = this.activity;
            // Subscription purchases and products are requested first, then the in-app ones; none
            // of the four calls waits for another's reply.
            subVipActivity.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseHandler(subVipActivity));
            BillingClient billingClient = subVipActivity.billingClient;
            QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
            Object[] products = {
                    QueryProductDetailsParams.Product.newBuilder().setProductId("subscribe_vip_discount").setProductType("subs").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("subscribe_vip_3_month_2026").setProductType("subs").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("subscribe_vip_1_year_2026").setProductType("subs").build()};
            SeqIterator emptyCursor = ImmutableSeq.emptyIterator;
            // The three built products are null-checked before ImmutableSeq.of wraps them with
            // count 3; the in-app list below repeats this pattern.
            FirebaseAnalyticsBridge.checkElementsNotNull(3, products);
            billingClient.queryProductDetailsAsync(builder.setProductList(ImmutableSeq.of(3, products)).build(), new MultiRoleHolder2(this, (byte) 12));
            subVipActivity.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), new PurchasesResponseHandler(subVipActivity));
            BillingClient billingClient2 = subVipActivity.billingClient;
            QueryProductDetailsParams.Builder builder2 = QueryProductDetailsParams.newBuilder();
            Object[] products2 = {
                    QueryProductDetailsParams.Product.newBuilder().setProductId("one_year_vip_2026").setProductType("inapp").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("one_month_vip_2026").setProductType("inapp").build(),
                    QueryProductDetailsParams.Product.newBuilder().setProductId("three_month_vip_2026").setProductType("inapp").build()};
            FirebaseAnalyticsBridge.checkElementsNotNull(3, products2);
            billingClient2.queryProductDetailsAsync(builder2.setProductList(ImmutableSeq.of(3, products2)).build(), new SubVipProductListener(this));
        }
    }
}
