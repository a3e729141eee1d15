/*
 * Client-side Binder proxy: stop sends transaction code 2 with an empty parcel, and setSessionTag
 * writes the tag string and sends code 3, both through ProxyBase.transact.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ProxyCallbacks extends ProxyBase implements ProxyInterface
{
    @Override
    public void stop()
    {
        Parcel _data = obtainParcel();
        transact(2, _data);
    }

    @Override
    public void setSessionTag(String tag)
    {
        Parcel _data = obtainParcel();
        _data.writeString(tag);
        transact(3, _data);
    }
    public ProxyCallbacks(IBinder iBinder, String str) 
    {
        super(iBinder, str);
    }
}
