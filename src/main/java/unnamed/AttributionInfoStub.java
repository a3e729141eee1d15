package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class AttributionInfoStub extends Parcelable1 implements AttributionInfoInterface {

    public static AttributionInfoInterface asInterface(IBinder iBinder) {
        if (iBinder == null) return null;
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        if (localInterface instanceof AttributionInfoInterface) {
            return (AttributionInfoInterface) localInterface;
        }
        return new AttributionInfoProxy(iBinder);
    }

    public AttributionInfoStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                String adNetworkName = ((AttributionInfoImpl) this).text;
                reply.writeNoException();
                reply.writeString(adNetworkName);
                return true;
            case 3:
                List adIcons = ((AttributionInfoImpl) this).list;
                reply.writeNoException();
                reply.writeList(adIcons);
                return true;
            default:
                return false;
        }
    }
}
