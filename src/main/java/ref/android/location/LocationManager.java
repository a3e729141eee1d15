/*
 * Gives reflective handles on the hidden service field of android.location.LocationManager and on
 * its GNSS-status and location-listener transport inner classes. Each nested mirror loads its own
 * runtime class by its '$' binary name. Reading any static field of a mirror first runs that
 * class's initializer, so TYPE is resolved before the handle next to it is read.
 */
package ref.android.location;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;
import android.os.IInterface;

/** Mirror of android.location.LocationManager, bound by name at run time (see ref.RefClass). */
public class LocationManager {
    public static Class<?> TYPE = RefClass.load(LocationManager.class, "android.location.LocationManager");
    /**
     * The handle's value is typed as the IInterface object the manager holds, not as a raw
     * IBinder.
     */
    public static RefField<IInterface> mService;

    public static class GnssStatusListenerManager {
        public static Class<?> TYPE = RefClass.load(GnssStatusListenerManager.class, "android.location.LocationManager$GnssStatusListenerManager");

        public static class GnssStatusListener {
            public static Class<?> TYPE = RefClass.load(GnssStatusListener.class, "android.location.LocationManager$GnssStatusListenerManager$GnssStatusListener");
            public static RefMethod<Void> onNmeaReceived;
            public static RefMethod<Void> onSvStatusChanged;
        }
    }

    /**
     * Binds the same runtime class as GnssStatusListenerTransportO but declares two void
     * callbacks, while the O mirror declares only onSvStatusChanged, returning Object. Binding is
     * by name, so these field names must match the target members exactly.
     */
    public static class GnssStatusListenerTransportN {
        public static Class<?> TYPE = RefClass.load(GnssStatusListenerTransportN.class, "android.location.LocationManager$GnssStatusListenerTransport");
        public static RefMethod<Void> onNmeaReceived;
        public static RefMethod<Void> onSvStatusChanged;
    }

    public static class GnssStatusListenerTransportO {
        public static Class<?> TYPE = RefClass.load(GnssStatusListenerTransportO.class, "android.location.LocationManager$GnssStatusListenerTransport");
        public static RefMethod<Object> onSvStatusChanged;
    }

    public static class GnssStatusTransport {
        public static Class<?> TYPE = RefClass.load(GnssStatusTransport.class, "android.location.LocationManager$GnssStatusTransport");
        public static RefField<String> mPackageName;
        public static RefMethod<Void> onFirstFix;
        public static RefMethod<Void> onGnssStarted;
        public static RefMethod<Void> onSvStatusChanged;
    }

    public static class ListenerTransport {
        public static Class<?> TYPE = RefClass.load(ListenerTransport.class, "android.location.LocationManager$ListenerTransport");
        public static RefField<Object> mListener;
        public static RefMethod<Object> onLocationChanged;
    }

    public static class LocationListenerTransport {
        public static Class<?> TYPE = RefClass.load(LocationListenerTransport.class, "android.location.LocationManager$LocationListenerTransport");
        public static RefField<android.location.LocationListener> mListener;
        public static RefMethod<Void> onLocationChanged;
    }

    /**
     * Declares the same class name and members as LocationListenerTransport, so both mirrors
     * resolve against one runtime class.
     */
    public static class LocationListenerTransportS {
        public static Class<?> TYPE = RefClass.load(LocationListenerTransportS.class, "android.location.LocationManager$LocationListenerTransport");
        public static RefField<android.location.LocationListener> mListener;
        public static RefMethod<Void> onLocationChanged;
    }
}
