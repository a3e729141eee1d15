/*
 * Builds ad-related objects on demand from three injected providers, with mode choosing which
 * object is built and how the providers' results are combined. Each create call asks the providers
 * again and keeps no state of its own. Several modes choose between two adapters depending on
 * whether a list from a provider contains a given flag string. Some modes also read the shared
 * default ad config, which is checked to be non-null before use.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory implements Provider4 {
    public final Provider5 firstProvider;
    public final byte mode;
    public final Provider5 secondProvider;
    public final Provider5 thirdProvider;

    public ProviderFactory(Provider5 provider5, Provider5 provider52, Provider5 provider53, byte b) {
        this.mode = b;
        this.firstProvider = provider5;
        this.secondProvider = provider52;
        this.thirdProvider = provider53;
    }

    /**
     * Used for mode 1: joins the default config with one object from each provider into an
     * AdsRuntime built with variant 2.
     */
    public final AdsRuntime buildAdsRuntime() {
        AdConfigValue adConfigValue = AdConfigHolder.DEFAULT;
        Preconditions5.checkNotNull(adConfigValue);
        AdRequestManager requestManager = (AdRequestManager) this.firstProvider.create();
        MobileAdsInitializer initializer = (MobileAdsInitializer) this.secondProvider.create();
        GuardedSlot guardedSlot = (GuardedSlot) this.thirdProvider.create();
        return new AdsRuntime(adConfigValue, requestManager, initializer, guardedSlot, (byte) 2);
    }

    @Override // unnamed.Provider4
    public final Object create() {
        // Each case casts the providers' results to the types it expects, so the providers passed
        // in must match the mode or a ClassCastException follows.
        switch (this.mode) {
            case 0: {
                SignalSource signalSource = (SignalSource) this.firstProvider.create();
                RequestSettings requestSettings = (RequestSettings) this.secondProvider.create();
                ResponseParser responseParser = (ResponseParser) this.thirdProvider.create();
                return new AdRequestHandler(signalSource, requestSettings, responseParser);
            }
            case 1:
                return buildAdsRuntime();
            case 2: {
                // Here the first provider is used directly as a ContextProvider instead of through
                // its create method.
                Context context = ((ContextProvider) this.firstProvider).getContext();
                TaskRunner taskRunner = (TaskRunner) this.secondProvider.create();
                ScheduledExecutorService service = (ScheduledExecutorService) this.thirdProvider.create();
                AdConfigValue adConfigValue = AdConfigHolder.DEFAULT;
                Preconditions5.checkNotNull(adConfigValue);
                return new SessionManager(context, taskRunner, service, adConfigValue);
            }
            case 3: {
                // The context comes from the ProviderHolder's inner provider; the LoaderBuilder is
                // built before the flag check, so it is created even when the flag adapter
                // replaces it.
                Context context = ((ContextProvider) ((ProviderHolder) this.firstProvider).contextProvider).getContext();
                Object adapter = new LoaderBuilder(context, (byte) 0);
                FlagAdapter flagAdapter = (FlagAdapter) this.secondProvider.create();
                // Flag "2" switches to the flag-based adapter
                if (((List) this.thirdProvider.create()).contains("2")) {
                    adapter = flagAdapter;
                }
                Preconditions5.checkNotNull(adapter);
                return adapter;
            }
            case 4: {
                AdConfigValue adConfigValue = AdConfigHolder.DEFAULT;
                Preconditions5.checkNotNull(adConfigValue);
                ReqAdapter reqAdapter = new ReqAdapter(adConfigValue, (byte) 2);
                FlagAdapter flagAdapter = (FlagAdapter) this.firstProvider.create();
                List flags = (List) this.secondProvider.create();
                ScheduledExecutorService service = (ScheduledExecutorService) this.thirdProvider.create();
                RetryScheduler scheduler;
                // Both branches read the same SIGNAL_TIMEOUT setting from the client config; only
                // the adapter given to RetryScheduler changes, the flag adapter when "24" is
                // present and the ReqAdapter otherwise.
                if (flags.contains("24")) {
                    ConfigFlag key = AdConfigKeys.SIGNAL_TIMEOUT;
                    // The config returns an Integer, which is widened to long for the scheduler.
                    long timeout = ((Integer) zzba.zzc().a(key)).intValue();
                    scheduler = new RetryScheduler(flagAdapter, timeout, service);
                } else {
                    ConfigFlag key = AdConfigKeys.SIGNAL_TIMEOUT;
                    long timeout = ((Integer) zzba.zzc().a(key)).intValue();
                    scheduler = new RetryScheduler(reqAdapter, timeout, service);
                }
                return scheduler;
            }
            case 5: {
                // The first provider is treated as a MapRef, and its result is returned unless the
                // flag list holds "29".
                Object adapter = ((MapRef) this.firstProvider).create();
                FlagAdapter flagAdapter = (FlagAdapter) this.secondProvider.create();
                // Flag "29" switches to the flag-based adapter
                if (((List) this.thirdProvider.create()).contains("29")) {
                    adapter = flagAdapter;
                }
                Preconditions5.checkNotNull(adapter);
                return adapter;
            }
            case 6:
                return new EventRouter((Context) this.firstProvider.create(), (AdSettings) this.secondProvider.create(), (SignalMapCollector) this.thirdProvider.create());
            case 7:
                return new PhaseRouter((Context) this.firstProvider.create(), (ExecutorService) this.secondProvider.create(), (HandlerRef) this.thirdProvider.create());
            default:
                SiteContext siteContext = (SiteContext) this.firstProvider.create();
                ProcessSource processSource = (ProcessSource) this.secondProvider.create();
                // The timeout is read from the request config of the AdSettings that the third
                // provider returns at the time of this call.
                return new TimeoutPolicy(processSource, ((AdSettings) this.thirdProvider.create()).getRequestConfig().getTimeoutMillis());
        }
    }
}
