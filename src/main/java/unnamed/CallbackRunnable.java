/*
 * Delivers one queued callback when run. In the future form it waits on a future and reports the
 * value or the failure to a named callback. Otherwise it forwards an Integer/factory pair, a
 * request and callback info to the owner's parent listener, and type picks the primary or
 * secondary notification.
 */
package unnamed;

import android.util.Pair;

public final class CallbackRunnable implements Runnable {
    public final byte type;
    public final CallbackInfo callback;
    public final RequestInfo request;
    public final Pair pair;
    public final ListenerForwarder owner;
    /** A finished future whose outcome goes to the named callback (the future-listener form). */
    public final java.util.concurrent.Future future;
    public final NamedCallback named;

    public CallbackRunnable(ListenerForwarder owner, Pair pair, RequestInfo request, CallbackInfo callback, byte type) {
        this.type = type;
        this.owner = owner;
        this.pair = pair;
        this.request = request;
        this.callback = callback;
        this.future = null;
        this.named = null;
    }

    /** Run once future is done: its value goes to callback.onSuccess, its failure to onFailure. */
    public CallbackRunnable(java.util.concurrent.Future future, NamedCallback callback, byte type) {
        this.type = type;
        this.owner = null;
        this.pair = null;
        this.request = null;
        this.callback = null;
        this.future = future;
        this.named = callback;
    }

    @Override
    public final void run() {
        if (this.future != null) {
            Object value;
            try {
                value = this.future.get();
            } catch (java.util.concurrent.ExecutionException e) {
                // ExecutionException is unwrapped so the callback sees the task's own exception;
                // the wrapper itself is passed only when it has no cause.
                this.named.onFailure(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (Throwable t) {
                // Any other throwable, such as cancellation or an interrupt while waiting, is
                // reported as it is.
                this.named.onFailure(t);
                return;
            }
            // onSuccess runs outside the try, so an exception thrown by the callback itself is
            // never turned into an onFailure call.
            this.named.onSuccess(value);
            return;
        }
        byte type = this.type;
        CallbackInfo callback = this.callback;
        RequestInfo request = this.request;
        Pair pair = this.pair;
        ListenerForwarder owner = this.owner;
        switch(type) {
            case 0: {
                ((LoadEventListener)owner.parent.listener).notifyPrimary(((Integer)pair.first), ((MediaSourceFactory)pair.second), request, callback);
                return;
            }
            // Any type other than 0 goes to notifySecondary.
            default: {
                ((LoadEventListener)owner.parent.listener).notifySecondary(((Integer)pair.first), ((MediaSourceFactory)pair.second), request, callback);
            }
        }
    }
}
