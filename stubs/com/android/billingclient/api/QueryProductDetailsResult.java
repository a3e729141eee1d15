// Stand-in for Google Play Billing (com.android.billingclient.api.QueryProductDetailsResult).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> fetched) {
        this.productDetailsList = fetched;
    }

    public List<ProductDetails> getProductDetailsList() { return productDetailsList; }
}
