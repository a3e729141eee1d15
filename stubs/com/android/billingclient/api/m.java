// Part of the stand-in for Google Play Billing: the library's internal result maker (com.android.billingclient.api.m), as the app's code calls it.
package com.android.billingclient.api;

public final class m {
    private m() {}

    public static BillingResult a(int responseCode, String debugMessage) {
        return BillingClient.result(responseCode, debugMessage);
    }
}
