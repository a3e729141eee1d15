/*
 * Builds one of three objects on each create call, chosen by kind. Each result gets the
 * KindSupplier's getPrimary value together with whatever the provider's create returns.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ServiceFactory7 implements LazyFactory
{
    public final ContextProvider provider;
    public final KindSupplier dependency;
    public final byte kind;
    
    /**
     * This constructor fixes kind 2, which is handled by the default branch.
     */
    public ServiceFactory7(final ScopedContextProvider provider, final KindSupplier dependency) {
        this.kind = 2;
        this.provider = provider;
        this.dependency = dependency;
    }
    
    @Override
    public final Object create() {
        switch (kind)
        {
            default: {
                final KindSupplier dependency = this.dependency;
                final ContextProvider contextProvider = this.provider;
                // Each call makes a new AdViewTracker with its own empty HashSet.
                return new AdViewTracker((Context)contextProvider.create(), new HashSet(), dependency.getPrimary());
            }
            case 1: {
                final KindSupplier dependency2 = this.dependency;
                final ContextProvider contextProvider2 = this.provider;
                return new AdRequestState(dependency2.getPrimary(), (AdListener2)contextProvider2.create());
            }
            // Kind 0 casts the provider to ConfigProvider, so this factory must have been built
            // with one. Kind 1 instead casts the created value to AdListener2.
            case 0: 
                return new ConfiguredService(this.dependency.getPrimary(), ((ConfigProvider)this.provider).create());
        }
    }
    
    public ServiceFactory7(final KindSupplier dependency, final ContextProvider provider, final byte kind) {
        this.kind = kind;
        this.dependency = dependency;
        this.provider = provider;
    }
}
