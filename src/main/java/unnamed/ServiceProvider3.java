/*
 * Builds a ProviderPair on each get() from the module's application, fresh lookups of the context
 * and settings providers, and the static main-thread dispatcher. The dispatcher is passed to
 * checkNotNull before use, so an unset dispatcher is caught here rather than inside ProviderPair.
 * The pair is always built with variant 7.
 */
package unnamed;

import android.app.Application;

public final class ServiceProvider3 implements DependencyProvider
{
    public final DeviceConfigStore appModule;
    public final InstanceProvider contextProvider;
    public final InstanceProvider settingsProvider;

    public ServiceProvider3(final DeviceConfigStore appModule, final InstanceProvider contextProvider, final InstanceProvider settingsProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }
    
    @Override
    public final ProviderPair get() {
        final Application application = (Application)this.appModule.application;
        final ContextHolder context = (ContextHolder)this.contextProvider.get();
        final SettingsStore settings = (SettingsStore)this.settingsProvider.get();
        final TaskDispatcher dispatcher = MainThreadUtils.dispatcher;
        ToastUtil2.checkNotNull(dispatcher);
        return new ProviderPair(application, context, settings, dispatcher, (byte)7);
    }
}
