package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdResponseCallback extends IInterface {
    void onResponse(zze error);

    void zze();

    void zzf(String error);
}
