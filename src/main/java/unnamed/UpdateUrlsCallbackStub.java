/*
 * Base for local implementations of the IUpdateUrlsCallback binder interface; asInterface turns an
 * IBinder into an UpdateUrlsCallback.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends BinderStubBase implements UpdateUrlsCallback {
    public static UpdateUrlsCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder yields its local object directly, any other binder is wrapped in a
        // proxy with the same descriptor, and null yields null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
        if (queryLocalInterface instanceof UpdateUrlsCallback) {
            return (UpdateUrlsCallback) queryLocalInterface;
        } else {
            return new UpdateUrlsCallbackProxy(iBinder, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
        }
    }

    protected UpdateUrlsCallbackStub() {
        super(null);
    }
}
