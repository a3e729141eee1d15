/*
 * Supplies one ads component per get() call, chosen by the byte tag from two stored providers.
 * Most tags build a component from the second provider, and often from the shared task executor,
 * then take a scheduled executor service from the first provider. They wrap both in a
 * RetryScheduler with a timeout read from ad config. Tag 5 instead returns a signal proxy chosen
 * by a config flag and a device check. Tag 14 builds a ServiceSetImpl, and the default builds a
 * ServiceBundle. Nothing is cached here, so the RetryScheduler cases construct a new object on
 * every call.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceSupplier implements Provider4 {

    /**
     * In most cases this supplies the ScheduledExecutorService; tag 5 casts it to ContextProvider
     * and the default casts it to SetProvider.
     */
    public final Provider5 first;
    /**
     * The source of the built component, cast to a different type for each tag; a provider of the
     * wrong type for the tag throws ClassCastException in get().
     */
    public final Provider5 second;
    public final byte tag;

    /**
     * Tag-14 constructor: the scoped provider supplies the executor service and the set provider
     * supplies the service set.
     */
    public ServiceSupplier(ScopedContextProvider scopedProvider2, ServiceSetProvider serviceSetProvider) {
        this.tag = 14;
        this.first = scopedProvider2;
        this.second = serviceSetProvider;
    }

    @Override
    public final Object get() {
        switch (this.tag) {
            case (byte) 0: {
                AdsRuntime runtime = ((ProviderFactory) this.second).buildAdsRuntime();
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                // The config value is read as an Integer and widened to long; each case reads its
                // own key.
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.AD_RUNTIME_TIMEOUT)).intValue();
                return new RetryScheduler(runtime, timeout, service);
            }
            case (byte) 1: {
                ProviderServiceB serviceB = (ProviderServiceB) this.second;
                // The shared task executor is checked with Preconditions5.checkNotNull before it
                // is used, so it must already be set when get() runs.
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                Context context = ((ContextProvider) serviceB.source).getContext();
                // The trailing byte selects the factory variant; tags 1, 4, 5 and 13 use variants
                // 0, 3, 4 and 5, and tag 4 passes the context and executor in the other order.
                ContextBoundFactory factory = new ContextBoundFactory(executor, context, (byte) 0);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.DOWNLOAD_TIMEOUT)).intValue();
                return new RetryScheduler(factory, timeout, service);
            }
            case (byte) 2: {
                LoaderSource loaderSource = (LoaderSource) ((ProviderSource) this.second).provider.get();
                LoaderBuilder builder = new LoaderBuilder(loaderSource, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.GENERIC_TIMEOUT)).intValue();
                return new RetryScheduler(builder, timeout, service);
            }
            case (byte) 3: {
                AdsRuntime runtime = ((HostProvider) this.second).getRuntime();
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.OTHER_TIMEOUT)).intValue();
                return new RetryScheduler(runtime, timeout, service);
            }
            case (byte) 4: {
                Context context = ((ContextProvider) ((ProviderSource) this.second).provider).getContext();
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                ContextBoundFactory factory = new ContextBoundFactory(context, executor, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.FETCH_TIMEOUT)).intValue();
                return new RetryScheduler(factory, timeout, service);
            }
            case (byte) 5: {
                ProviderSource source = (ProviderSource) this.second;
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                Context context = ((ContextProvider) source.provider).getContext();
                ContextBoundFactory factory = new ContextBoundFactory(executor, context, (byte) 4);
                // Here the first provider is used as a context source rather than as an executor
                // provider.
                Context firstContext = ((ContextProvider) this.first).getContext();
                SignalProxy signalProxy;
                // The real proxy is used only when the config flag is on and zzs.zzE is true for
                // the context; otherwise the shared no-op instance is returned, and the factory
                // built above goes unused.
                if (((Boolean) zzba.zzc().a(AdConfigKeys.USE_LOW_RAM_CHECK)).booleanValue()) {
                    // Called before the check and its result is not used.
                    zzt.zzc();
                    if (zzs.zzE(firstContext)) {
                        int type = SignalProxy.TYPE;
                        signalProxy = new SignalProxyImpl(factory);
                    } else {
                        int type = SignalProxy.TYPE;
                        signalProxy = SignalProxyNoop.INSTANCE;
                    }
                } else {
                    int type = SignalProxy.TYPE;
                    signalProxy = SignalProxyNoop.INSTANCE;
                }
                Preconditions5.checkNotNull(signalProxy);
                return signalProxy;
            }
            case (byte) 6: {
                SourceHolder sourceHolder = (SourceHolder) this.second;
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                // The settings source is taken from the holder's inner source and passed to the
                // factory as variant 1.
                AudioAttributesSource settingsSource = sourceHolder.source.provide();
                SourceFactory factory = new SourceFactory(executor, settingsSource, (byte) 1);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.SETTINGS_TIMEOUT)).intValue();
                return new RetryScheduler(factory, timeout, service);
            }
            case (byte) 7: {
                ProviderSource source = (ProviderSource) this.second;
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                BoundComponent component = (BoundComponent) source.provider.get();
                ExecutorBoundFactory factory = new ExecutorBoundFactory(executor, component, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.TEMP_TIMEOUT)).intValue();
                return new RetryScheduler(factory, timeout, service);
            }
            case (byte) 8: {
                LoaderConfig loaderConfig = (LoaderConfig) ((ProviderSource) this.second).provider.get();
                LoaderBuilder builder = new LoaderBuilder(loaderConfig, (byte) 4);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.APP_TIMEOUT)).intValue();
                return new RetryScheduler(builder, timeout, service);
            }
            case (byte) 9: {
                ProviderSource source = (ProviderSource) this.second;
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                Context context = ((ContextProvider) source.provider).getContext();
                ReqAdapter adapter = new ReqAdapter(context, executor);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.CONFIG_TIMEOUT)).intValue();
                return new RetryScheduler(adapter, timeout, service);
            }
            case (byte) 10: {
                ProviderSource source = (ProviderSource) this.second;
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                BoundService boundService = (BoundService) source.provider.get();
                ExecutorBoundFactory factory = new ExecutorBoundFactory(executor, boundService, (byte) 4);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.SERVICE_TIMEOUT)).intValue();
                return new RetryScheduler(factory, timeout, service);
            }
            case (byte) 11: {
                AdsRuntime runtime = ((HostProvider) this.second).getRuntimeAlt();
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.SIGNAL_TIMEOUT_A)).intValue();
                return new RetryScheduler(runtime, timeout, service);
            }
            case (byte) 12: {
                FactoryProvider factoryProvider = (FactoryProvider) this.second;
                AdPolicyChecker checker = (AdPolicyChecker) factoryProvider.primaryProvider.get();
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                Context context = ((ContextProvider) factoryProvider.secondaryProvider).getContext();
                PolicyFactory factory = new PolicyFactory(checker, executor, context, (byte) 3);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.SIGNAL_TIMEOUT_B)).intValue();
                return new RetryScheduler(factory, timeout, service);
            }
            case (byte) 13: {
                ProviderSource source = (ProviderSource) this.second;
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                Context context = ((ContextProvider) source.provider).getContext();
                ContextBoundFactory factory = new ContextBoundFactory(executor, context, (byte) 5);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                long timeout = ((Integer) zzba.zzc().a(AdConfigKeys.SIGNAL_TIMEOUT_C)).intValue();
                return new RetryScheduler(factory, timeout, service);
            }
            case (byte) 14: {
                TaskExecutor executor = AdConfigHolder.value;
                Preconditions5.checkNotNull(executor);
                ScheduledExecutorService service = (ScheduledExecutorService) this.first.get();
                // The provider's raw set is wrapped in a ServiceSet before being handed to the
                // implementation together with the executor and the service.
                Set set = ((ServiceSetProvider) this.second).provider.get();
                ServiceSet serviceSet = new ServiceSet(set);
                return new ServiceSetImpl(executor, service, serviceSet);
            }
            default: {
                // The roles here differ from tag 14: second is read as the root provider and first
                // as the set provider.
                ServiceRoot root = (ServiceRoot) ((ScopedContextProvider) this.second).get();
                Set set = ((SetProvider) this.first).get();
                return new ServiceBundle(root, set);
            }
        }
    }

    /**
     * The first argument becomes second and the second argument becomes first, so callers must
     * pass the source provider first.
     */
    public ServiceSupplier(Provider5 provider5, Provider5 provider52, byte b) {
        this.tag = b;
        this.second = provider5;
        this.first = provider52;
    }
}
