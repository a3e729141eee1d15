package unnamed;

import android.os.IInterface;

/** The ads SDK's clearcut logger service (com.google.android.gms.ads.clearcut.IClearcut). */
public interface ClearcutService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.clearcut.IClearcut";
}
