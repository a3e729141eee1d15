/*
 * Callable that, when run, prepares the owner's request handler and returns whatever the handler
 * produces for the stored extras and request.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class CallableTask2 implements Callable {
    public CallableTask2(BundleOwner owner, BillingRequest request, Bundle bundle, byte b) {
        this.type = b;
        this.request = request;
        this.extras = bundle;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        byte type = this.type;

        Bundle bundle = this.extras;
        BillingRequest request = this.request;
        BundleOwner owner = this.owner;
        // Every value of type follows the same path, so the byte does not change the result.
        switch (type) {
            case 0: {
                RequestHandler handler = owner.handler;
                // prepare() runs before each handle() call on the same handler.
                handler.prepare();
                return handler.handle(bundle, request);
            }
            default: {
                RequestHandler handler = owner.handler;
                handler.prepare();
                return handler.handle(bundle, request);
            }
        }
    }

    public final Bundle extras;
    public final BillingRequest request;
    public final BundleOwner owner;
    public final byte type;
}
