// Stand-in for Google Play Billing (com.android.billingclient.api.QueryProductDetailsResult).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;
    private final List<QueryProductDetailsParams.Product> unfetchedProductList;

    QueryProductDetailsResult(List<ProductDetails> fetched, List<QueryProductDetailsParams.Product> unfetched) {
        this.productDetailsList = fetched;
        this.unfetchedProductList = unfetched;
    }

    public List<ProductDetails> getProductDetailsList() { return productDetailsList; }
    public List<QueryProductDetailsParams.Product> getUnfetchedProductList() { return unfetchedProductList; }
}
