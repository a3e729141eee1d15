package com.android.billingclient.api;

/**
 * The billing stand-in's paid switch. It lives among the tests alone: only a test can make the
 * stand-in store take payment. reset() puts the store back to unpaid.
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
