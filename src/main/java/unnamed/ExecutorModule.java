/*
 * Builds a new ExecutorBundle on every get() from three scoped providers, casting their values to
 * a scheduled executor, an AdSignalSource and a ClockSource.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorModule implements Provider4 {
    public final ScopedProvider2 executorProvider;
    public final ScopedProvider2 eventSinkProvider;
    public final ScopedProvider2 configProvider;

    public ExecutorModule(ScopedProvider2 scopedProvider2,
                          ScopedProvider2 scopedProvider22,
                          ScopedProvider2 scopedProvider23) {
        executorProvider = scopedProvider2;
        eventSinkProvider = scopedProvider22;
        configProvider = scopedProvider23;
    }

    @Override
    public final ExecutorBundle get() {
        // A provider value of another type makes its cast throw ClassCastException.
        return new ExecutorBundle(
                (ScheduledExecutorService) executorProvider.get(),
                (AdSignalSource) eventSinkProvider.get(),
                (ClockSource) configProvider.get());
    }
}
