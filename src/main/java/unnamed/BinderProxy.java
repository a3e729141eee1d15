package unnamed;

import android.os.IBinder;

public final class BinderProxy extends ProxyBase implements RemoteInterface {
    public BinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
