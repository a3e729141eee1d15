/*
 * Runs a Callable as a FutureTask and serves its outcome as an AccountManagerFuture: getResult
 * waits, turns waiting failures into OperationCanceledException and rethrows the callable's own
 * exception under its checked type.
 */
package unnamed;

import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An account manager request run as a task; its callback is handed this future once it is done.
 */
public class AccountFuture<V> extends FutureTask<V> implements AccountManagerFuture<V> {
    public AccountFuture(Callable<V> callable) {
        super(callable);
    }

    @Override
    public V getResult() throws OperationCanceledException, IOException, AuthenticatorException {
        // A null unit picks the untimed get, so the -1 timeout is never read.
        return getResult(-1, null);
    }

    @Override
    public V getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            return unit == null ? get() : get(timeout, unit);
        } catch (InterruptedException | TimeoutException | java.util.concurrent.CancellationException e) {
            // Cancel with interruption so that the caller giving up also reaches the task that may
            // still be running.
            cancel(true);
            throw new OperationCanceledException(e);
        } catch (ExecutionException e) {
            // A cause of a type this method may throw keeps its type; any other checked cause, or
            // an Error, ends up wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) throw (IOException) cause;
            if (cause instanceof AuthenticatorException) throw (AuthenticatorException) cause;
            if (cause instanceof OperationCanceledException) throw (OperationCanceledException) cause;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
    }
}
