package unnamed;

import android.content.Context;

/** Initializes a mediation adapter; zzb is the config it was made for. */
public interface AdapterInitializer {
    void initialize(boolean enabled, Context context, InitCallback callback) throws InitializerException;

    AdConfig zzb();
}
