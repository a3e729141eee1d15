// Stand-in for Firebase (com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar). Only the members the app's code calls.
package com.google.firebase.analytics.connector.internal;

public class AnalyticsConnectorRegistrar {
    /** No analytics here: there is no connector to hand out. */
    public static Object zza(Object container) { return null; }
}
