package unnamed;

import android.os.IBinder;

/** Client proxy of the custom-rendered ad service. */
public final class CustomRenderedAdServiceProxy extends BinderProxyBase implements CustomRenderedAdService {
    public CustomRenderedAdServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAdService");
    }
}
