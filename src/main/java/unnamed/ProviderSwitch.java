/*
 * Builds one of three module objects from five injected providers, chosen by which constructor was
 * used. Each constructor records a kind (0, 1 or 2) and stores its arguments into the shared
 * fields in its own order, and get() reads them back according to that kind. Every get() call
 * resolves the providers again and returns a new module.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ProviderSwitch implements Provider4 {
    /**
     * Set by the constructor: 0 builds a ModuleHandler, 1 a ServiceModule, 2 a TaskModule.
     */
    public final byte kind;
    public final ScopedContextProvider primary;
    public final ScopedContextProvider secondary;
    public final ScopedContextProvider tertiary;
    /**
     * Holds the Executor for kind 0, the Context for kind 1 and the ExecutorService for kind 2.
     */
    public final Provider5 context;
    public final Provider5 quaternary;

    /**
     * Kind 1: the first argument supplies the Context and the fourth the AdSettings.
     */
    public ProviderSwitch(ServiceProvider4 context, ScopedContextProvider primary, ScopedContextProvider secondary, ServiceProvider4 quaternary, ScopedContextProvider tertiary) {
        this.kind = 1;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Kind 2: the fourth argument supplies the ExecutorService.
     */
    public ProviderSwitch(ScopedContextProvider primary, ScopedContextProvider secondary, ScopedContextProvider tertiary, ServiceProvider4 context, ScopedContextProvider quaternary) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.context = context;
        this.quaternary = quaternary;
    }

    /**
     * Kind 0: the third argument supplies the Executor.
     */
    public ProviderSwitch(ScopedContextProvider primary, ScopedContextProvider secondary, ScopedContextProvider context, ScopedContextProvider tertiary, ScopedContextProvider quaternary) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.context = context;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public Object get() {
        byte kind = this.kind;
        Provider5 quaternary = this.quaternary;
        Provider5 context = this.context;
        ScopedContextProvider tertiary = this.tertiary;
        ScopedContextProvider secondary = this.secondary;
        ScopedContextProvider primary = this.primary;
        switch(kind) {
            case 0:
                ConfigSource config = (ConfigSource)primary.get();
                StateSource state = (StateSource)secondary.get();
                Executor executor = (Executor)context.get();
                ChannelHolder channels = (ChannelHolder)tertiary.get();
                AdSignalSource adSignals = (AdSignalSource)quaternary.get();
                return new ModuleHandler(config, state, executor, channels, adSignals);
            case 1:
                Context appContext = (Context)context.get();
                ServiceConfig serviceConfig = (ServiceConfig)primary.get();
                PurchaseState purchaseState = (PurchaseState)secondary.get();
                ServiceBinder2 binder = (ServiceBinder2)tertiary.get();
                AdSettings adSettings = (AdSettings)quaternary.get();
                // The ServiceModule receives the value AdSettings holds at build time, not the
                // settings object itself.
                return new ServiceModule(appContext, serviceConfig, purchaseState, binder, adSettings.current());
            // Only kind 2 reaches this branch, since the constructors set no other value.
            default:
                TaskSource firstSource = (TaskSource)primary.get();
                TaskSource secondSource = (TaskSource)secondary.get();
                // The third provider is passed on wrapped as a reusable lazy value instead of
                // being resolved here.
                LazyValue lazyHandler = ScopedContextProvider.asReusable(tertiary);
                ExecutorService executorService = (ExecutorService)context.get();
                ProcessSource processSource = (ProcessSource)quaternary.get();
                return new TaskModule(firstSource, secondSource, lazyHandler, executorService, processSource);
        }
    }
}
