/*
 * Supplies a new ExecutorBundle on every get, built from the current values of three
 * ScopedContextProvider instances cast to ScheduledExecutorService, AdSignalSource and
 * ClockSource.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorModule implements Provider4 {
    public final ScopedContextProvider executorProvider;
    public final ScopedContextProvider eventSinkProvider;
    public final ScopedContextProvider configProvider;

    public ExecutorModule(ScopedContextProvider scopedProvider2,
                          ScopedContextProvider scopedProvider22,
                          ScopedContextProvider scopedProvider23) {
        executorProvider = scopedProvider2;
        eventSinkProvider = scopedProvider22;
        configProvider = scopedProvider23;
    }

    @Override
    public final ExecutorBundle get() {
        // The casts follow constructor order. A provider that returns another type makes get throw
        // ClassCastException.
        return new ExecutorBundle(
                (ScheduledExecutorService) executorProvider.get(),
                (AdSignalSource) eventSinkProvider.get(),
                (ClockSource) configProvider.get());
    }
}
