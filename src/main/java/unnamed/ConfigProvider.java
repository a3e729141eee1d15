/*
 * Supplies the ServiceConfig of the TaskRunner that the scoped delegate yields; create and get
 * both return it, looking it up again on each call.
 */
package unnamed;

public final class ConfigProvider implements Provider4, ContextProvider {
    public final ScopedContextProvider delegate;

    public ConfigProvider(ScopedContextProvider delegate) {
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
