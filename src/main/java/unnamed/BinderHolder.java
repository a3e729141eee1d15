/*
 * Mutable record pairing a binder with flags, callback and user id.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder {
    public int flags;
    public AppThread callback;
    public IBinder binder;
    public int userId;

    public BinderHolder() {
        super();
    }
}
