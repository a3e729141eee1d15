/*
 * Sends each onMessage string over the binder: the string is written into a parcel obtained from
 * the base class and sent as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends ProxyBase implements StringCallback {
    public ServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void onMessage(String str) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        sendTransaction(1, parcel);
    }
}
