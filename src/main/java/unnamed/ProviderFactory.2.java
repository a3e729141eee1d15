/*
 * Creates a new object on each zzb call, choosing what to build from the type byte set by the
 * constructor. The constructor with the scoped provider second sets type 0, so zzb builds an
 * AdSettingsStore. The other constructor sets type 1, so zzb delegates to AdResponseBuilder. Both
 * paths query their suppliers at call time, not at construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class ProviderFactory implements Provider4 {
    /**
     * Any value other than 0 takes the default branch in zzb.
     */
    public final byte type;
    public final ContextProvider contextSupplier;
    public final ScopedContextProvider adSettingsSupplier;
    public final VersionInfoSupplier versionInfoSupplier;

    public ProviderFactory(ContextProvider b, ScopedContextProvider d, VersionInfoSupplier c) {
        this.type = 0;
        this.contextSupplier = b;
        this.adSettingsSupplier = d;
        this.versionInfoSupplier = c;
    }

    public ProviderFactory(ContextProvider b, VersionInfoSupplier c, ScopedContextProvider d) {
        this.type = (byte) 1;
        this.contextSupplier = b;
        this.versionInfoSupplier = c;
        this.adSettingsSupplier = d;
    }

    @Override
    public final Object zzb() {
        switch (this.type) {
            case 0: {
                Context context = this.contextSupplier.a();
                AdSettingsParcel settings = (AdSettingsParcel) this.adSettingsSupplier.zzb();
                VersionInfoParcel versionInfo = this.versionInfoSupplier.a();
                // Read from a static field on each call, so it reflects whatever AdConfigHolder
                // holds at that moment.
                AdConfigValue configValue = AdConfigHolder.value;
                Preconditions5.checkNotNull(configValue);
                return new AdSettingsStore(context, settings, versionInfo, configValue);
            }
            default:
                return new AdResponseBuilder().build(this.contextSupplier.a(), this.versionInfoSupplier.a(), (AdSettingsParcel) this.adSettingsSupplier.zzb());
        }
    }
}
