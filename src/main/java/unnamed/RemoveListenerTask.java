/*
 * An API call that completes a TaskCompletionSource: execute runs removeListener against the
 * client connection and reports failures through the completer. Remote failures become a
 * Status-based exception, and a DeadObjectException is also rethrown to the caller.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveListenerTask extends ApiCallBase {
    public final TaskCompletionSource completer;

    public RemoveListenerTask(int key, TaskCompletionSource completer) {
        super(key);
        this.completer = completer;
    }

    @Override
    public final void failWithStatus(Status status) {
        // trySetException leaves an already completed task unchanged, so the first outcome wins.
        this.completer.trySetException(new StatusException(status));
    }

    @Override
    public final void failWithException(Exception exception) {
        this.completer.trySetException(exception);
    }

    @Override
    public final void execute(ApiClientConnection client) throws DeadObjectException {
        try {
            // never taken; lets the checked catch clauses below compile
            if (false) {
                throw (DeadObjectException) null;
            }
            removeListener(client);
        } catch (DeadObjectException e) {
            failWithStatus(ApiCallback.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiCallback.toStatus(e));
        } catch (RuntimeException e) {
            this.completer.trySetException(e);
        }
    }

    public final void removeListener(ApiClientConnection client) {
        // Removes the null key from client.listeners and passes the removal result to
        // ValueChecks.check, then completes with FALSE.
        ValueChecks.check(client.listeners.remove(null));
        this.completer.trySetResult(Boolean.FALSE);
    }
}
