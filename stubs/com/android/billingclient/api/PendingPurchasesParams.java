// Stand-in for Google Play Billing (com.android.billingclient.api.PendingPurchasesParams).
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    final boolean oneTimeProducts;
    final boolean prepaidPlans;

    PendingPurchasesParams(boolean oneTimeProducts, boolean prepaidPlans) {
        this.oneTimeProducts = oneTimeProducts;
        this.prepaidPlans = prepaidPlans;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private boolean oneTimeProducts;
        private boolean prepaidPlans;

        public Builder enableOneTimeProducts() { oneTimeProducts = true; return this; }
        public Builder enablePrepaidPlans() { prepaidPlans = true; return this; }
        /**
         * This stub builds with one-time products left off, which Play Billing rejects when
         * building.
         */
        public PendingPurchasesParams build() { return new PendingPurchasesParams(oneTimeProducts, prepaidPlans); }
    }
}
