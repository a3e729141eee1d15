/*
 * Binder interface through which a caller receives either an error object or a plain string.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdServiceCallback extends IInterface {
    void notifyEvent(zze adError);

    void handleString(String str);
}
