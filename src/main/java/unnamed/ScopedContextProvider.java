/*
 * Wraps a provider so its value is computed once, on the first get, and returned for every later
 * call from any thread, using double-checked locking on volatile fields.
 */
package unnamed;

import java.util.Objects;

public final class ScopedContextProvider implements ContextProvider, ClickHandler {
    /**
     * Marks that nothing is cached yet, so a null result from the delegate is cached like any
     * other value.
     */
    public static final Object UNINITIALIZED;

    static {
        UNINITIALIZED = new Object();
    }

    public volatile Object instance;
    public volatile ContextProvider delegate;

    public ScopedContextProvider(ContextProvider contextProvider) {
        super();
        this.instance = ScopedContextProvider.UNINITIALIZED;
        this.delegate = contextProvider;
    }

    /**
     * An existing ScopedContextProvider is returned as is, so providers are never wrapped twice.
     */
    public static ScopedContextProvider of(ContextProvider contextProvider) {
        if(contextProvider instanceof ScopedContextProvider) {
            return (ScopedContextProvider)contextProvider;
        }
        return new ScopedContextProvider(contextProvider);
    }

    public static ClickHandler asReusable(ContextProvider provider) {
        if(provider instanceof ClickHandler) {
            return (ClickHandler)provider;
        }
        // A scoped provider is itself a ClickHandler and is returned above unwrapped; a null
        // provider throws NullPointerException here.
        return new ScopedContextProvider(Objects.requireNonNull(provider));
    }

    @Override
    public final Object get() {
        Object instance = this.instance;
        Object uninitialized = ScopedContextProvider.UNINITIALIZED;
        if(instance == uninitialized) {
            synchronized(this) {
                instance = this.instance;
                if(instance == uninitialized) {
                    instance = this.delegate.get();
                    Object current = this.instance;
                    // The lock is reentrant, so a delegate that calls get again on the same thread
                    // can store a value first; a differing second value is rejected.
                    if(current != uninitialized && current != instance) {
                        throw new IllegalStateException(("Scoped provider was invoked recursively returning different results: " + current + " & " + instance + ". This is likely due to a circular dependency."));
                    }
                    this.instance = instance;
                    // Dropping the delegate after caching means it is never called again and can
                    // be collected.
                    this.delegate = null;
                    return instance;
                }
                return instance;
            }
        }
        return instance;
    }
}
