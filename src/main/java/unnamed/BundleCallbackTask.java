/*
 * Queues one callback for later delivery. Kind 0 calls extraCallback with the stored name and
 * Bundle, and any other kind calls onPostMessage with them.
 */
package unnamed;

import android.os.Bundle;

public final class BundleCallbackTask implements Runnable {
    public final byte kind;
    public final TabsCallbackRelay owner;
    public final Bundle extras;
    public final String name;

    public BundleCallbackTask(TabsCallbackRelay owner, String name, Bundle extras, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.extras = extras;
    }

    public final void run() {
        // The callback is read from the owner when the task runs, not when it is built.
        switch (this.kind) {
            case 0:
                this.owner.callback.extraCallback(this.name, this.extras);
                return;
            default:
                this.owner.callback.onPostMessage(this.name, this.extras);
        }
    }
}
