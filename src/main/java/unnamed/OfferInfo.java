package unnamed;

/**
 * A VIP promotion from the server's config: the offer price and what it renews at, the currency
 * text, the billing period (ISO 8601, e.g. "P1M"), a trial length or a discount, and the badge it
 * shows (1 trial, 2 discount). status and message drive the offer dialog (shown for status 2).
 */
public final class OfferInfo {
    public String price;
    public String renewPrice;
    public String currency;
    public String period;
    public int trialDays;
    public int percentOff;
    public int discountPercent;
    public byte badgeType;
    public int status;
    public String message;

    /** True when there is no offer to show (no price). */
    public boolean isEmpty() {
        return price == null || price.isEmpty();
    }
}
