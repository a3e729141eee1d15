/*
 * Lazily creates and caches two AdClient instances, each guarded by its own lock, so each is built
 * once per provider and then reused. The string passed to AdClient comes from flag values. When
 * isRussia is true, both clients use Flags.regionalValue. Otherwise the primary client uses
 * alternateValue or defaultValue depending on a flag, and the secondary client uses
 * ConfigFlags.fallbackValue.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzs;

import java.util.Locale;

public final class SharedClientProvider {
    public AdClient primaryClient;
    public final Object primaryLock = new Object();
    public AdClient secondaryClient;
    public final Object secondaryLock = new Object();

    /**
     * Returns false at once when the regionCheckDisabled flag is set. Otherwise it lowercases the
     * zza() result with Locale.ROOT before comparing it with ru, so the result does not depend on
     * the device's default locale.
     */
    public static final boolean isRussia(Context context) {
        Context obj;
        String str;
        if (((Boolean) FlagConfig.regionCheckDisabled.get()).booleanValue()) {
            return false;
        }
        // Falls back to the given context when getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            obj = context;
        } else {
            obj = applicationContext;
        }
        str = zzs.zzk(obj).zza();
        return str.toLowerCase(Locale.ROOT).equals("ru");
    }

    public final AdClient getPrimaryClient(Context context, VersionInfoParcel versionInfoParcel, RequestConfig requestConfig) {
        // The check, the creation and the assignment all happen under primaryLock, so concurrent
        // first calls get the same client.
        synchronized (this.primaryLock) {
            AdClient adClient = this.primaryClient;
            if (adClient == null) {
                String str;
                if (isRussia(context)) {
                    str = (String) zzba.zzc().a(Flags.regionalValue);
                } else if (((Boolean) FlagConfig.alternateValueEnabled.get()).booleanValue()) {
                    str = (String) zzba.zzc().a(Flags.alternateValue);
                } else {
                    str = (String) zzba.zzc().a(Flags.defaultValue);
                }
                // The flag choice above used the original context. The cached client is built with
                // the application context when one exists, so it does not keep a reference to the
                // passed context.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                adClient = new AdClient(context, versionInfoParcel, str, requestConfig);
                this.primaryClient = adClient;
            }
            return adClient;
        }
    }

    public final AdClient getSecondaryClient(Context context, VersionInfoParcel versionInfoParcel, RequestConfig requestConfig) {
        // Uses a separate lock, so building the secondary client never waits on the primary one.
        synchronized (this.secondaryLock) {
            AdClient adClient = this.secondaryClient;
            if (adClient == null) {
                String str;
                // Unlike the primary client, the non-ru case here ignores alternateValueEnabled
                // and reads ConfigFlags.fallbackValue directly.
                if (isRussia(context)) {
                    str = (String) zzba.zzc().a(Flags.regionalValue);
                } else {
                    str = (String) ConfigFlags.fallbackValue.get();
                }
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                adClient = new AdClient(context, versionInfoParcel, str, requestConfig);
                this.secondaryClient = adClient;
            }
            return adClient;
        }
    }
}
