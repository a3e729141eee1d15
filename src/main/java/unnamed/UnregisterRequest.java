package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A binding to drop: callback and token. The plugin client fills client and binder when it
 * hands a published service back.
 */
public final class UnregisterRequest {
    public IInterface callback;
    public IBinder token;
    public Object client;
    public IBinder binder;
}
