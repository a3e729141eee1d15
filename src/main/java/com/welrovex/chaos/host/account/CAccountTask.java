/*
 * Runs one account-manager request as a future whose result arrives through a binder callback
 * rather than through FutureTask.run. A subclass sends the request in performRequest, and onResult
 * and onError on the response stub then complete, cancel or retry the future. Callers block in
 * getResult, which turns execution failures into the account-manager exception types. When a
 * callback is given, done posts it to handler once the future finishes.
 */
package com.welrovex.chaos.host.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountManagerResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.welrovex.chaos.host.am.CActivityManagerService;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.plugin.ipc.CPackageManager;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class CAccountTask extends FutureTask<Bundle> implements AccountManagerFuture<Bundle> {

    public final int userId;
    /**
     * done posts the callback here, so this must be non-null whenever callback is.
     */
    public final Handler handler;
    public final AccountManagerCallback callback;
    public final Activity activity;
    /**
     * Binder stub that completes this future. It is built once per task, so a retry reuses it.
     */
    public final IAccountManagerResponse response;

    public CAccountTask(int userId, Activity activity, Handler handler,
            AccountManagerCallback callback) {
        // DefaultCallable only throws. The result is set only through set or setException, never
        // by running the task.
        super(new DefaultCallable());
        this.userId = userId;
        this.handler = handler;
        this.callback = callback;
        this.activity = activity;
        this.response = new DefaultResponse();
    }

    /**
     * A null timeout waits without limit. A timeout or an interrupt falls through to the finally
     * block and ends in OperationCanceledException. The cancel in finally has no effect on a
     * future that has already completed, since FutureTask ignores cancel once done.
     */
    private Bundle waitForResult(Long timeout, TimeUnit unit)
            throws AuthenticatorException, OperationCanceledException, IOException {
        isDone();
        try {
            if (timeout == null) {
                return get();
            } else {
                return get(timeout, unit);
            }
        } catch (CancellationException e) {
            throw new OperationCanceledException();
        } catch (TimeoutException e) {
            // fall through and cancel
        } catch (InterruptedException e) {
            // fall through and cancel
        } catch (ExecutionException e) {
            // Maps the stored failure to a caller-facing type. For example, a RemoteException
            // stored by start is a checked exception that matches none of the branches, so it
            // surfaces as IllegalStateException, while an UnsupportedOperationException from error
            // code 6 becomes AuthenticatorException.
            final Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            } else if (cause instanceof UnsupportedOperationException) {
                throw new AuthenticatorException(cause);
            } else if (cause instanceof AuthenticatorException) {
                throw (AuthenticatorException) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new IllegalStateException(cause);
            }
        } finally {
            cancel(true);
        }
        throw new OperationCanceledException();
    }

    private void postCallback(Handler handler, final AccountManagerCallback callback,
            final AccountManagerFuture future) {
        handler.post(new AccountCallbackRunnable(callback, future));
    }

    /**
     * Handles the responses from the AccountManager
     */
    private class DefaultResponse extends IAccountManagerResponse.Stub {
        /**
         * An "intent" entry is started inside the host for userId, with its package looked up from
         * the component or the package name, and the future stays pending. A "retry" flag resends
         * the request, and a RemoteException during that resend is dropped, which also leaves the
         * future pending. Any other bundle becomes the result.
         */
        @Override
        public void onResult(Bundle bundle) {
            Intent intent = bundle.getParcelable("intent");
            if (intent != null) {
                // Start the returned intent inside the host for this user.
                CPackageLite packageLite = null;
                if (intent.getComponent() != null) {
                    packageLite = CPackageManager.getPackageManager().getPackageLite(userId, intent.getComponent().getPackageName());
                } else if (intent.getPackage() != null) {
                    packageLite = CPackageManager.getPackageManager().getPackageLite(userId, intent.getPackage());
                }
                CActivityManagerService.getInstance().startActivityAsHost(userId, intent, packageLite);
            } else if (bundle.getBoolean("retry")) {
                try {
                    performRequest();
                } catch (RemoteException e) {
                    // ignored
                }
            } else {
                set(bundle);
            }
        }

        @Override
        public void onError(int code, String error) {
            // Codes 4, 100 and 101 cancel the future, so getResult throws
            // OperationCanceledException. Every other code is stored as the exception from
            // createException.
            if (code != 4 && code != 100 && code != 101) {
                setException(createException(code, error));
            } else {
                // these codes cancel the request instead of failing it
                cancel(true /* mayInterruptIfRunning */);
            }
        }
    };

    /**
     * Chooses the exception by code: 3 gives IOException, 6 gives UnsupportedOperationException, 7
     * gives IllegalArgumentException, and 5 or any other code gives AuthenticatorException.
     */
    public Exception createException(int code, String error) {
        if (code == 3) {
            return new IOException(error);
        }
        if (code == 6) {
            return new UnsupportedOperationException(error);
        }
        if (code == 5) {
            return new AuthenticatorException(error);
        }
        if (code == 7) {
            return new IllegalArgumentException(error);
        }
        return new AuthenticatorException(error);
    }

    /**
     * Runs the caller's callback with the finished future on the handler's thread.
     */
    public class AccountCallbackRunnable implements Runnable {
        final AccountManagerCallback callback;
        final AccountManagerFuture future;
        AccountCallbackRunnable(AccountManagerCallback callback, AccountManagerFuture future) {
            this.callback = callback;
            this.future = future;
        }
        @Override
        public void run() {
            callback.run(future);
        }
    }

    /**
     * FutureTask calls this once the future completes, whether through set, setException or
     * cancel.
     */
    @Override
    protected void done() {
        if (callback != null) {
            postCallback(handler, callback, this);
        }
    }

    @Override
    public Bundle getResult()
            throws OperationCanceledException, IOException, AuthenticatorException {
        return waitForResult(null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle getResult(long timeout, TimeUnit unit)
            throws OperationCanceledException, IOException, AuthenticatorException {
        return waitForResult(timeout, unit);
    }

    /**
     * Sends the request. It is called by start, and again by onResult each time a retry is asked
     * for.
     */
    public abstract void performRequest() throws RemoteException;

    /**
     * Sends the request at once and returns this task as the future. A RemoteException from
     * sending is stored, so it is reported by the next getResult instead of being thrown by start.
     */
    public final AccountManagerFuture start() {
        try {
            performRequest();
        }catch(RemoteException re) {
            setException(re);
        }
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void set(Bundle bundle) {
        if (bundle == null) {
            new Exception();
        }
        super.set(bundle);
    }


    /**
     * Satisfies the Callable that the FutureTask constructor requires. Reaching call would mean
     * run was invoked, which the shown code never does.
     */
    static class DefaultCallable implements Callable<Bundle> {
        @Override
        public Bundle call() {
            throw new IllegalStateException("this should never be called");
        }
    }
};
