// Part of the stand-in for Google Play Billing: the library's internal client (com.android.billingclient.api.l), with the logging member the app's code calls. Nothing is logged anywhere.
package com.android.billingclient.api;

public class l {
    public void T(byte billingType, BillingResult result, Object reason) {}
}
