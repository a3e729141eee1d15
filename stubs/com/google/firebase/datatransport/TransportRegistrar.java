// Stand-in for Firebase (com.google.firebase.datatransport.TransportRegistrar). Only the members the app's code calls.
package com.google.firebase.datatransport;

public class TransportRegistrar {
    /** No transport backend here: there is no transport factory to hand out. */
    public static Object b(Object container) { return null; }

    public static Object c(Object container) { return null; }
}
