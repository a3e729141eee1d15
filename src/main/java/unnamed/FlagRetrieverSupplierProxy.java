package unnamed;

import android.os.IBinder;

/** The client of a remote IFlagRetrieverSupplierProxy (the ads SDK's flag source). */
public final class FlagRetrieverSupplierProxy extends ProxyBase {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy";

    public FlagRetrieverSupplierProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
