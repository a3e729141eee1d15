package unnamed;

import android.util.Log;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Runs and chains futures. */
public final class FutureUtils {
    private FutureUtils() {}

    /** A future that is already done with value. */
    public static ImmediateFuture immediate(Object value) {
        return new ImmediateFuture(value, (byte) 0);
    }

    /** Logs the failure of future (as what), if it fails; the check runs on executor. */
    public static void logFailure(final ListenableFuture future, final String what, Executor executor) {
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    Log.w("Ads", what + " failed", e.getCause());
                } catch (CancellationException e) {
                    Log.w("Ads", what + " cancelled");
                }
            }
        }, executor);
    }

    public static ListenableTask submit(Executor executor, Callable callable) {
        ListenableTask task = new ListenableTask(callable);
        executor.execute(task);
        return task;
    }

    public static FluentTask transform(ListenableFuture input, Function function, Executor executor) {
        return new FluentTask(Futures.transform(input, function, executor));
    }

    public static FluentTask transformAsync(ListenableFuture input, AsyncFunction function, Executor executor) {
        return new FluentTask(Futures.transformAsync(input, function, executor));
    }

    public static FluentTask catching(ListenableFuture input, Class exceptionType, Function fallback, Executor executor) {
        return new FluentTask(Futures.catching(input, exceptionType, fallback, executor));
    }

    public static FluentTask catchingAsync(ListenableFuture input, Class exceptionType, AsyncFunction fallback, Executor executor) {
        return new FluentTask(Futures.catchingAsync(input, exceptionType, fallback, executor));
    }
}
