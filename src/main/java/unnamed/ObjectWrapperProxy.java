package unnamed;

import android.os.IBinder;

public final class ObjectWrapperProxy extends BinderProxyBase implements ObjectWrapper
{
    public ObjectWrapperProxy(final IBinder obj, final String s, final byte b) {
        super(obj, s, b);
    }
}
