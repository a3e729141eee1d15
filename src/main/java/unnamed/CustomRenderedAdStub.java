package unnamed;

import android.os.Parcel;
import android.view.View;

import com.google.android.gms.ads.internal.zzg;

public final class CustomRenderedAdStub extends RemoteStubBase {
    public final zzg renderedAd;
    public final String title;
    public final String description;

    public CustomRenderedAdStub(zzg renderedAd, String title, String description) {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
        this.renderedAd = renderedAd;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                reply.writeNoException();
                reply.writeString(this.title);
                return true;
            case 2:
                reply.writeNoException();
                reply.writeString(this.description);
                return true;
            case 3:
                ObjectWrapper adResponseCallback2 = ObjectWrapperUtil.asInterface(data.readStrongBinder());
                ParcelUtil.checkEnd(data);
                if (adResponseCallback2 != null) {
                    this.renderedAd.zza((View) ObjectWrapperUtil.unwrap(adResponseCallback2));
                }
                reply.writeNoException();
                return true;
            case 4:
                this.renderedAd.zzb_4();
                reply.writeNoException();
                return true;
            case 5:
                this.renderedAd.zzc();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
