/*
 * Builds AdLoaderImpl instances from collaborators captured at construction. createAdLoader maps
 * the configuration's ad format to a mode byte. It passes the shared context, ClientApi, client
 * jar version, request provider, scheduler, signals provider and signal source straight through to
 * the loader, with a fresh AdRequestConfig from buildLoaderConfig. buildLoaderConfig reads two
 * Long values through zzba.zzc() and pairs them with the factory's signal source and timer. One
 * ClientApi is made per factory and shared by every loader it creates.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.ClientApi;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.ScheduledExecutorService;

public final class AdLoaderFactory {
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final SignalsProvider signalsProvider;
    public final ClientApi clientApi;
    public final VersionInfoParcel versionInfo;
    public final AdRequestProvider requestProvider;
    public final AdSettingsProvider settingsProvider;
    public final AdSignalSource signalSource;
    public final AdRequestTimer timer;

    public AdLoaderFactory(Context context, VersionInfoParcel versionInfoParcel, ScheduledExecutorService scheduledExecutorService, SignalsProvider signalsProvider, AdRequestProvider adRequestProvider, AdSignalSource adSignalSource, AdSettingsProvider adSettingsProvider, AdRequestTimer adRequestTimer) {
        this.context = context;
        this.versionInfo = versionInfoParcel;
        this.scheduler = scheduledExecutorService;
        this.signalsProvider = signalsProvider;
        // Created here rather than passed in, so all loaders built by one factory share this
        // single instance.
        this.clientApi = new ClientApi();
        this.signalSource = adSignalSource;
        this.requestProvider = adRequestProvider;
        this.settingsProvider = adSettingsProvider;
        this.timer = adRequestTimer;
    }

    public final AdLoaderImpl createAdLoader(zzfp adConfiguration, zzcb callback) {
        AdLoaderImpl session;
        // A null format skips every branch and the method returns null, so callers must handle a
        // null loader.
        AdFormat adFormat = AdFormat.getAdFormat(adConfiguration.zzb);
        if (adFormat != null) {
            int ordinal = adFormat.ordinal();
            AdRequestProvider adRequestProvider = this.requestProvider;
            Context context = this.context;
            ClientApi clientApi = this.clientApi;
            VersionInfoParcel versionInfoParcel = this.versionInfo;
            // Only ordinals 1, 2 and 5 produce a loader, with mode bytes 1, 2 and 0 in that order,
            // and every other ordinal returns null. For example, ordinal 5 fails the first two
            // tests and the != 5 test, reaches the final else and builds a loader with mode 0.
            if (ordinal == 1) {
                int clientJarVersion = versionInfoParcel.clientJarVersion;
                // Each loader gets its own AdRequestConfig built at this moment, so the two values
                // read now stay fixed in that config.
                AdRequestConfig config = buildLoaderConfig();
                AdSignalSource adSignalSource = this.signalSource;
                ScheduledExecutorService scheduledExecutorService = this.scheduler;
                SignalsProvider signalsProvider = this.signalsProvider;
                session = new AdLoaderImpl(clientApi, context, clientJarVersion, adRequestProvider, adConfiguration, callback, scheduledExecutorService, signalsProvider, config, adSignalSource, (byte) 1);
            } else if (ordinal == 2) {
                int clientJarVersion = versionInfoParcel.clientJarVersion;
                AdRequestConfig config = buildLoaderConfig();
                AdSignalSource adSignalSource = this.signalSource;
                ScheduledExecutorService scheduledExecutorService = this.scheduler;
                SignalsProvider signalsProvider = this.signalsProvider;
                session = new AdLoaderImpl(clientApi, context, clientJarVersion, adRequestProvider, adConfiguration, callback, scheduledExecutorService, signalsProvider, config, adSignalSource, (byte) 2);
            } else if (ordinal != 5) {
                return null;
            } else {
                int clientJarVersion = versionInfoParcel.clientJarVersion;
                AdRequestConfig config = buildLoaderConfig();
                AdSignalSource adSignalSource = this.signalSource;
                ScheduledExecutorService scheduledExecutorService = this.scheduler;
                SignalsProvider signalsProvider = this.signalsProvider;
                session = new AdLoaderImpl(clientApi, context, clientJarVersion, adRequestProvider, adConfiguration, callback, scheduledExecutorService, signalsProvider, config, adSignalSource, (byte) 0);
            }
            return session;
        }
        return null;
    }

    public final AdRequestConfig buildLoaderConfig() {
        // The casts assume both keys hold Long values, and any other type fails here with
        // ClassCastException.
        long longValue = ((Long) zzba.zzc().a(AdConfigKeys.LOADER_CONFIG_PRIMARY)).longValue();
        long longValue2 = ((Long) zzba.zzc().a(AdConfigKeys.LOADER_CONFIG_SECONDARY)).longValue();
        // The signal source and timer are the factory's own instances, so every config built here
        // shares them.
        return new AdRequestConfig(longValue, longValue2, this.signalSource, this.timer);
    }
}
