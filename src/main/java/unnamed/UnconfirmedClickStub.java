package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

public final class UnconfirmedClickStub extends BinderStub {
    public final NativeAd.UnconfirmedClickListener listener;

    public UnconfirmedClickStub(NativeAd.UnconfirmedClickListener listener) {
        super("com.google.android.gms.ads.internal.formats.client.IUnconfirmedClickListener");
        this.listener = listener;
    }

    @Override
    public final void zze(String paramString) {
        this.listener.onUnconfirmedClickReceived(paramString);
    }

    @Override
    public final void zzf() {
        this.listener.onUnconfirmedClickCancelled();
    }

}
