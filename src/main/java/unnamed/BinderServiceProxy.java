package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends BinderProxyBase {
    public final RemoteObject getResult() {
        return RemoteObjects.fromReply(transactAndReadReply(20, obtainData()));
    }

    public BinderServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
