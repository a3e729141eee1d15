/*
 * Signal source with version 47. It reads a flag through zzba and returns a MergedFuture over two
 * empty immediate futures, which a ResultTransformer processes on the default ad executor.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

public final class OfflineFlowFactory implements SignalSource {
    @Override
    public final CameraFuture produce() {
        ImmediateFuture emptyFuture = ImmediateFuture.EMPTY;
        FlagDefinition flag = Flags.SIGNAL_FLAG;
        ((Boolean) zzba.zzc().a(flag)).booleanValue();
        FutureList futures = FutureUtils.combine(new CameraFuture[]{emptyFuture, emptyFuture});
        ImmediateFuture transformInput = ImmediateFuture.EMPTY;
        ResultTransformer transformer = new ResultTransformer(transformInput);
        ExecutorAdapter executor = AdExecutors.DEFAULT;
        MergedFuture merged = new MergedFuture(futures, true, false);
        // The task is attached to the merged future before init is called on it.
        merged.task = new MergedTask(merged, transformer, executor);
        merged.init();
        return merged;
    }

    @Override
    public final int getVersion() {
        return 47;
    }
}
