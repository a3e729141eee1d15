/*
 * Wraps a Provider so that its get result is computed once and then reused, using double-checked
 * locking on volatile fields.
 */
package unnamed;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object instance;

    /**
     * Wrapping an existing ScopedProvider returns it unchanged, so repeated wrapping never nests.
     */
    public static Provider of(Provider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object initInstance = this.instance;
        Object obj = UNINITIALIZED;
        if (initInstance == obj) {
            Object initInstance2;
            synchronized (this) {
                initInstance2 = this.instance;
                if (initInstance2 == obj) {
                    // If delegate.get re-enters this provider on the same thread, the inner call
                    // stores its result, and a different outer result then throws. The delegate is
                    // dropped after success, and a null result is cached like any other value.
                    initInstance2 = this.delegate.get();
                    Object initInstance3 = this.instance;
                    if (initInstance3 != obj && initInstance3 != initInstance2) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + initInstance3 + " & " + initInstance2 + ". This is likely due to a circular dependency.");
                    }
                    this.instance = initInstance2;
                    this.delegate = null;
                }
            }
            return initInstance2;
        }
        return initInstance;
    }
}
