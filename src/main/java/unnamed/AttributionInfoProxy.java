/*
 * Client-side binder proxy that fetches a text string and an image list from a remote service
 * through two parcel transactions.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public final class AttributionInfoProxy extends ProxyBase implements AttributionInfoInterface {
    public AttributionInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    @Override
    public final String getText() {
        // Transaction code 2 returns the text. The reply parcel is recycled only after its value
        // has been read.
        Parcel p = transactAndReply(2, obtainParcel());
        String result = p.readString();
        p.recycle();
        return result;
    }

    @Override
    public final ArrayList getImages() {
        Parcel p = transactAndReply(3, obtainParcel());
        // The list elements are read with the shared ParcelUtil class loader.
        ArrayList result = p.readArrayList(ParcelUtil.classLoader);
        p.recycle();
        return result;
    }
}
