package unnamed;

import android.util.Pair;

public final class CallbackRunnable implements Runnable {
    public final byte type;
    public final CallbackInfo callback;
    public final RequestInfo request;
    public final Pair pair;
    public final ListenerForwarder owner;

    public CallbackRunnable(ListenerForwarder owner, Pair pair, RequestInfo request, CallbackInfo callback, byte type) {
        this.type = type;
        this.owner = owner;
        this.pair = pair;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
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
            default: {
                ((LoadEventListener)owner.parent.listener).notifySecondary(((Integer)pair.first), ((MediaSourceFactory)pair.second), request, callback);
            }
        }
    }
}
