// Part of the stand-in for Google Play Billing: the store the stand-in BillingClient talks to. There is
// no Play store here, so nothing can be paid: the catalogue has no priced product (a product asked for
// is answered with its id and type, a subscription also with the offer of its base plan, unpriced),
// nobody owns anything, and a purchase flow ends with BILLING_UNAVAILABLE. The state is
// package-private: only code placed in this package among the tests can price a product, grant a
// purchase or open payments.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StandInStore {
    /** product id -> product JSON, as the Play store would describe a priced product. */
    static final Map<String, String> catalogue = new LinkedHashMap<>();
    /** Purchases the user owns, each with its product type. */
    static final List<Purchase> owned = new ArrayList<>();
    static final Map<Purchase, String> ownedTypes = new LinkedHashMap<>();
    /** Whether a purchase flow can be paid; no store on this machine takes payment. */
    static boolean paymentsOpen;
    /** The product ids whose purchase flow was opened, in order. */
    static final List<String> flows = new ArrayList<>();

    private StandInStore() {}

    static synchronized String productJson(String productId, String type) {
        String json = catalogue.get(productId);
        if (json != null) return json;
        try {
            JSONObject product = new JSONObject().put("productId", productId).put("type", type).put("title", productId)
                    .put("name", productId).put("description", "");
            // a subscription is bought through an offer of its base plan, named by the offer's token
            if ("subs".equals(type)) product.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", productId)
                    .put("offerIdToken", "offer-" + productId).put("offerTags", new JSONArray()).put("pricingPhases", new JSONArray())));
            return product.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned) if (type.equals(ownedTypes.get(p))) list.add(p);
        return list;
    }

    /** Records a paid purchase of productId and returns it. */
    static synchronized Purchase grant(String packageName, String productId, String type, String accountId) throws JSONException {
        JSONObject json = new JSONObject().put("orderId", "GPA.STANDIN-" + (owned.size() + 1)).put("packageName", packageName)
                .put("productId", productId).put("productIds", new JSONArray().put(productId))
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false)
                .put("autoRenewing", "subs".equals(type));
        if (accountId != null) json.put("obfuscatedAccountId", accountId);
        Purchase purchase = new Purchase(json.toString(), "");
        owned.add(purchase);
        ownedTypes.put(purchase, type);
        return purchase;
    }

    static synchronized boolean consume(String token) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(token)) {
                owned.remove(p);
                ownedTypes.remove(p);
                return true;
            }
        }
        return false;
    }
}
