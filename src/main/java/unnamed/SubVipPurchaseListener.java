/*
 * Receives Play Billing purchase updates for the subscription screen and hands each completed
 * purchase to the activity. When the response code is 0 (OK) and the list is non-null, each
 * purchase in state 1 (PURCHASED) is verified. When the selected tab is 2 or 3, it is acknowledged
 * directly instead. Other results are not acted on.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.daldato.cloneapp.SubVipActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SubVipPurchaseListener implements PurchasesUpdatedListener {
    public final SubVipActivity activity;

    public SubVipPurchaseListener(SubVipActivity subVipActivity) {
        this.activity = subVipActivity;
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int i = SubVipActivity.INITIAL_TAB;
        if (list != null) {
            Arrays.toString(list.toArray());
        }
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Purchases in any other state, such as pending, are skipped.
                if (purchase.getPurchaseState() == 1) {
                    int i2 = this.activity.selectedTab;
                    if (i2 != 2 && i2 != 3) {
                        this.activity.verifyPurchase(purchase, true);
                        continue;
                    }
                    this.activity.acknowledgePurchase(purchase, true, true);
                }
            }
            return;
        }
        billingResult.getResponseCode();
    }
}
