package unnamed;

/**
 * Shows the price of a one-time VIP product on its card (1, 3 or 12 months), stores the amount and
 * refreshes the per-month hints and the discount badge.
 */
public final class ProductPriceUpdater implements Runnable {
    public final SubVipProductListener listener;
    public final com.android.billingclient.api.ProductDetails details;
    public final com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails offer;

    public ProductPriceUpdater(SubVipProductListener listener, com.android.billingclient.api.ProductDetails details,
                               com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails offer) {
        this.listener = listener;
        this.details = details;
        this.offer = offer;
    }

    @Override
    public void run() {
        com.daldato.cloneapp.SubVipActivity activity = listener.owner.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        long amount = offer.getPriceAmountMicros();
        String price = offer.getFormattedPrice();
        switch (details.getProductId()) {
            case "one_month_vip_2026":
                activity.monthlyOnetimePrice = amount;
                activity.binding.monthBuyPriceText.setText(price);
                break;
            case "three_month_vip_2026":
                activity.quarterlyOnetimePrice = amount;
                activity.binding.countText.setText(price);
                break;
            case "one_year_vip_2026":
                activity.yearlyOnetimePrice = amount;
                activity.binding.lineText.setText(price);
                break;
            default:
                return;
        }
        activity.updatePerMonthPrices();
        activity.updateBadge();
    }
}
