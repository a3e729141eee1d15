package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A binding to drop: callback (a) and token (b). The plugin client fills client and binder when it
 * hands a published service back.
 */
public final class UnregisterRequest {
    public IInterface a;
    public IBinder b;
    public Object client;
    public IBinder binder;
}
