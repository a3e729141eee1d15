/*
 * Builds one kind of object per instance, chosen by the kind byte fixed at construction, from what
 * its two ContextProvider sources supply. create casts primaryProvider and secondaryProvider to
 * the types the chosen case expects, takes a Context, settings or a newly created dependency from
 * each, and passes them to a new product; a provider of the wrong type makes the cast throw
 * ClassCastException. Some cases also read shared state: cases 3 and 9 use
 * AdConfigHolder.executor, and cases 7 and 8 read an Integer interval from zzba.zzc() for their
 * feature flag. create(DataRequest) pairs a fresh product with the request.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class FactoryProvider implements LazyFactory {
    /**
     * Selects the branch of create; 0 to 12 have their own cases.
     */
    public final byte kind;

    public final ContextProvider primaryProvider;
    public final ContextProvider secondaryProvider;

    public FactoryProvider(ContextProvider primary, ContextProvider secondary, byte kind) {
        this.kind = kind;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
    }

    @Override
    public final Object create() {

        ContextProvider provider1 = this.secondaryProvider;
        ContextProvider provider = this.primaryProvider;

        switch (this.kind) {

            // Cases 0 and 2 build the same tracker from the primary's Context and the secondary's
            // settings identifier.
            case 0: {
                Context context = ((ApplicationContextProvider) provider).getContext();
                String identifier = ((SettingsSupplier) provider1).getSettings().identifier;

                return new AdUnitExposureTracker(context, identifier);
            }
            case 1: {
                RequestRegistry requestRegistry = (RequestRegistry) provider.create();
                AppSettings settings = ((SettingsSupplier) provider1).getSettings();

                return new RequestFactory2(requestRegistry, settings);
            }
            case 2: {
                Context context = ((ApplicationContextProvider) provider).getContext();
                String identifier = ((SettingsSupplier) provider1).getSettings().identifier;
                return new AdUnitExposureTracker(context, identifier);
            }
            case 3: {
                // The util comes from the primary and the message info from the secondary, and
                // both are joined with the shared executor.
                zzbl util = (zzbl) provider.create();
                MessageInfo messageInfo = (MessageInfo) provider1.create();

                ListeningExecutorService executor = AdConfigHolder.executor;

                Preconditions5.checkNotNull(executor);


                return new UtilMessageTask(util, messageInfo, executor);
            }
            case 4: {

                // Pairs the two sources in primary and secondary order, so swapping the providers
                // swaps the roles.
                PrimarySource primary = (PrimarySource) provider.create();
                SecondarySource secondary = (SecondarySource) provider1.create();

                return new CombinedSource(primary, secondary);

            }
            case 5: {

                Context context = ((ApplicationContextProvider) provider).getContext();
                ClockSource clockSource = (ClockSource) provider1.create();

                return new ClockContextTask(context, clockSource);
            }

            case 6: {
                Context context = ((ApplicationContextProvider) provider).getContext();
                AdPolicyChecker policyChecker = (AdPolicyChecker) provider1.create();

                return new PolicyContextTask(context, policyChecker);
            }

            case 7: {
                FlagAdapter flagAdapter = (FlagAdapter) provider.create();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) provider1.create();

                FeatureFlag foo = AdConfigKeys.firstIntervalFlag;


                // The flag value is read as an Integer and widened to long, so a missing value
                // fails when it is unboxed; cases 7 and 8 differ only in the flag they read.
                long l = ((Integer) zzba.zzc().get(foo)).intValue();


                return new RetryScheduler(flagAdapter, l, scheduledExecutorService);
            }


            case 8: {


                FlagAdapter flagAdapter = (FlagAdapter) provider.create();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) provider1.create();

                FeatureFlag foo = AdConfigKeys.secondIntervalFlag;

                long l = ((Integer) zzba.zzc().get(foo)).intValue();
                return new RetryScheduler(flagAdapter, l, scheduledExecutorService);
            }

            case 9: {
                AdPolicyChecker policyChecker = (AdPolicyChecker) provider.create();

                ListeningExecutorService executor = AdConfigHolder.executor;

                Preconditions5.checkNotNull(executor);
                // The roles are swapped here: the primary supplies the policy checker and the
                // secondary supplies the Context.
                Context context = ((ApplicationContextProvider) provider1).getContext();


                return new PolicyExecutorTask(policyChecker, executor, context, (byte) 3);
            }

            case 10:
                ScheduledExecutorService scheduledExecutorService1 = (ScheduledExecutorService)provider.create();

                ((ApplicationContextProvider) provider1).getContext();

                return new ScheduledTask(scheduledExecutorService1, (byte) 7);

            case 11: {
                Context context = ((ApplicationContextProvider) provider).getContext();
                // The secondary must be a ConfigProvider, whose getConfig result is passed on
                // directly.
                ServiceConfig config = ((ConfigProvider) provider1).getConfig();

                return new ConfigContextTask(context, config);
            }
            case 12: {

                Context context = ((ApplicationContextProvider) provider).getContext();

                ModuleSettings moduleSettings = (ModuleSettings) provider1.create();

                return new ModuleContextTask(context, moduleSettings);

            }
            // Any kind without its own case, including the negative byte values, lands here and
            // needs an ExecutorService primary and a ProcessSource secondary.
            default:
                ExecutorService executorService = (ExecutorService)provider.create();

                ProcessSource processSource = (ProcessSource) provider1.create();
                return new BuildTaskProvider(executorService, processSource);

        }

    }

    /** The product for a request: this provider's product, handed back with the request. */
    public final DataResult create(DataRequest request) {
        return new DataResult(request, create());
    }
}
