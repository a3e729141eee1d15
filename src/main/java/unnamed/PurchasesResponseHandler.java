/*
 * Handles the result of a Play Billing purchases query for SubVipActivity. Each purchased item
 * whose token the activity's config does not yet hold is sent to verifyPurchase.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.daldato.cloneapp.SubVipActivity;

import java.util.Iterator;
import java.util.List;

public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final SubVipActivity activity;

    public PurchasesResponseHandler(SubVipActivity subVipActivity) {
        this.activity = subVipActivity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int i = SubVipActivity.INITIAL_TAB;
        billingResult.getResponseCode();
        // Response code 0 is BillingResponseCode.OK; any other code, or a null or empty list, does
        // nothing.
        if (billingResult.getResponseCode() == 0) {
            if (list != null && !list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    // State 1 is PURCHASED, so pending and unspecified purchases are skipped.
                    if (purchase.getPurchaseState() == 1) {
                        String purchaseToken = purchase.getPurchaseToken();
                        SubVipActivity subVipActivity = this.activity;
                        // Tokens the config already holds are skipped; only unknown tokens are
                        // sent to verifyPurchase, with false as the second argument.
                        if (subVipActivity.config.hasToken(purchaseToken)) {
                            int i2 = SubVipActivity.INITIAL_TAB;
                            purchase.getOriginalJson();
                        } else {
                            int i3 = SubVipActivity.INITIAL_TAB;
                            purchase.getOriginalJson();
                            subVipActivity.verifyPurchase(purchase, false);
                        }
                    }
                }
            }
        }
    }
}
