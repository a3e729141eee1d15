// Stand-in for Google Play Billing (com.android.billingclient.api.QueryProductDetailsParams).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> productList;

    QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> productList = new ArrayList<>();

        public Builder setProductList(List<Product> list) {
            if (list == null || list.isEmpty()) throw new IllegalArgumentException("Product list cannot be empty.");
            this.productList = new ArrayList<>(list);
            return this;
        }

        /**
         * This stub builds with no product list set and with mixed product types, while Play
         * Billing rejects both: the list must be set and all products must share one type.
         */
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(productList); }
    }

    public static final class Product {
        final String productId;
        final String productType;

        Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String id) { this.productId = id; return this; }
            public Builder setProductType(String type) { this.productType = type; return this; }

            public Product build() {
                if (productId == null) throw new IllegalArgumentException("Product id must be provided.");
                if (productType == null) throw new IllegalArgumentException("Product type must be provided.");
                return new Product(productId, productType);
            }
        }
    }
}
