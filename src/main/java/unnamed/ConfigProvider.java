package unnamed;

public final class ConfigProvider implements Provider4, ContextProvider {
    public final ScopedProvider2 delegate;

    public ConfigProvider(ScopedProvider2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ServiceConfig getConfig() {
        return ((TaskRunner)delegate.get()).config;
    }

    @Override
    public final Object create() {
        return getConfig();
    }

    @Override
    public final Object get() {
        return getConfig();
    }
}
