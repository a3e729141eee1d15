/*
 * A billing product-details callback that stores the returned list on the owner's SubVipActivity
 * as onetimeDetails. It then posts a ProductPriceUpdater to the UI thread for each product that
 * has a one-time purchase offer. The BillingResult is not checked, so the list is handled the same
 * way whatever the response code. A null list clears the field and posts nothing.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.daldato.cloneapp.SubVipActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SubVipProductListener implements ProductDetailsResponseListener {
    public final VipBillingListener owner;

    public SubVipProductListener(VipBillingListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
        SubVipActivity activity = this.owner.activity;
        // Replaces any earlier list, so a null result also clears it.
        activity.onetimeDetails = productDetailsList;
        int initialTab = SubVipActivity.INITIAL_TAB;
        if (productDetailsList != null) {
            Arrays.toString(productDetailsList.toArray());
        }
        // Reads back the stored list, and products are handled in list order.
        List list = activity.onetimeDetails;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                // Products without a one-time offer, such as subscriptions, return null here and
                // are skipped.
                if (oneTimePurchaseOfferDetails != null) {
                    final int tabIdx = SubVipActivity.INITIAL_TAB;
                    String productId = productDetails.getProductId();
                    String formattedPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
                    // Each qualifying product posts its own UI task, so three priced products post
                    // three updaters.
                    activity.runOnUiThread(new ProductPriceUpdater(this, productDetails, oneTimePurchaseOfferDetails));
                }
            }
        }
    }
}
