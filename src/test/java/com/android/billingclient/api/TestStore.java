package com.android.billingclient.api;

/**
 * The billing stand-in's paid switch. It lives among the tests alone: only a test can make the
 * stand-in store take payment, or give a product a price. reset() puts the store back to unpaid
 * and unpriced.
 */
public final class TestStore {
    private TestStore() {}

    public static synchronized void openPayments() {
        StandInStore.paymentsOpen = true;
    }

    public static void reset() {
        synchronized (StandInStore.class) {
            StandInStore.paymentsOpen = false;
            StandInStore.owned.clear();
            StandInStore.ownedTypes.clear();
            StandInStore.flows.clear();
            StandInStore.catalogue.clear();
        }
    }

    /** Lists the subscription productId with a price, as a store that gives prices would: one base-plan offer, one pricing phase. */
    public static void priceSubscription(String productId, String formattedPrice, long micros) throws org.json.JSONException {
        org.json.JSONObject phase = new org.json.JSONObject().put("formattedPrice", formattedPrice).put("priceAmountMicros", micros);
        org.json.JSONObject offer = new org.json.JSONObject().put("basePlanId", productId).put("offerIdToken", "offer-" + productId)
                .put("offerTags", new org.json.JSONArray()).put("pricingPhases", new org.json.JSONArray().put(phase));
        synchronized (StandInStore.class) {
            StandInStore.catalogue.put(productId, new org.json.JSONObject().put("productId", productId).put("type", "subs").put("title", productId)
                    .put("name", productId).put("description", "").put("subscriptionOfferDetails", new org.json.JSONArray().put(offer)).toString());
        }
    }

    /** The product ids whose purchase flow was opened. */
    public static java.util.List<String> flows() {
        synchronized (StandInStore.class) {
            return new java.util.ArrayList<>(StandInStore.flows);
        }
    }

    public static int ownedCount() {
        synchronized (StandInStore.class) {
            return StandInStore.owned.size();
        }
    }
}
