package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy2 extends BinderProxyBase implements ObjectWrapper
{
    public BinderServiceProxy2(final IBinder obj, final String s, final byte b) {
        super(obj, s, b);
    }
}
