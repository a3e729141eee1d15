package unnamed;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountManagerResponse;
import android.accounts.OperationCanceledException;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Adds an account of a type through the engine's account service for a clone's user, and hands the
 * service's answer to callback on handler (the account manager's add-account task).
 */
public final class AddAccountTask extends FutureTask<Bundle> implements AccountManagerFuture<Bundle> {
    public final ChaosAccountManagerService service;
    public final int userId;
    public final Handler handler;
    public final AccountManagerCallback<Bundle> callback;
    public final String accountType;
    public final String authTokenType;
    public final String[] requiredFeatures;
    public final Bundle options;
    public final IAccountManagerResponse response;

    public AddAccountTask(ChaosAccountManagerService service, int userId, Handler handler,
                          AccountManagerCallback<Bundle> callback, String accountType, String authTokenType,
                          String[] requiredFeatures, Bundle options) {
        super(new java.util.concurrent.Callable<Bundle>() {
            @Override
            public Bundle call() {
                throw new IllegalStateException("this should never be called");
            }
        });
        this.service = service;
        this.userId = userId;
        this.handler = handler;
        this.callback = callback;
        this.accountType = accountType;
        this.authTokenType = authTokenType;
        this.requiredFeatures = requiredFeatures;
        this.options = options;
        this.response = new IAccountManagerResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                set(value);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (errorCode == AccountManager.ERROR_CODE_CANCELED) {
                    cancel(true);
                } else if (errorCode == AccountManager.ERROR_CODE_NETWORK_ERROR) {
                    setException(new IOException(errorMessage));
                } else {
                    setException(new AuthenticatorException(errorMessage));
                }
            }
        };
    }

    public AccountManagerFuture<Bundle> execute() {
        try {
            service.startAddAccount(userId, response, accountType, authTokenType, requiredFeatures, true, options);
        } catch (RuntimeException e) {
            setException(e);
        }
        return this;
    }

    @Override
    protected void done() {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.run(AddAccountTask.this);
                }
            });
        }
    }

    private Bundle internalGetResult(Long timeout, TimeUnit unit)
            throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            return timeout == null ? get() : get(timeout, unit);
        } catch (CancellationException | TimeoutException | InterruptedException e) {
            throw new OperationCanceledException();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof AuthenticatorException) {
                throw (AuthenticatorException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } finally {
            cancel(true);
        }
    }

    @Override
    public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
        return internalGetResult(null, null);
    }

    @Override
    public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        return internalGetResult(timeout, unit);
    }
}
