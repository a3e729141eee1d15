package unnamed;

import android.os.IBinder;

/** Turns a binder into the service interface it stands for (null for a null binder). */
public interface BinderConverter {
    Object asHsdpInterface(IBinder binder);
}
