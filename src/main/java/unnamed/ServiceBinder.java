package unnamed;

import android.os.IBinder;

/** The binder a bound component gave back; null until connected. */
public final class ServiceBinder {
    public IBinder binder;
    public int connections;
}
