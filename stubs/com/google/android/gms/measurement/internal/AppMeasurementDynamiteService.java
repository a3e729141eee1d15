// Stand-in for Google Analytics for Firebase (measurement) (com.google.android.gms.measurement.internal.AppMeasurementDynamiteService). Only the members the app's code calls; nothing creates it.
package com.google.android.gms.measurement.internal;

import unnamed.ServiceHolder;

public class AppMeasurementDynamiteService {
    public Scion a;

    /** The measurement core the service wraps. */
    public static class Scion {
        private ServiceHolder serviceHolder;

        public ServiceHolder getServiceHolder() { return serviceHolder; }
    }
}
