/*
 * Runs one of three callbacks on a shared callback object, chosen by the kind byte, so one
 * Runnable class can be posted for each. Every branch first reads the owner's delegate field e and
 * does nothing when it is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcif;
import com.google.android.gms.internal.ads.zzcln;

public final class AdCallbackTask implements Runnable{
    public final zzcln callback;
    public final byte kind;

    public AdCallbackTask(zzcln callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte mode = kind;
        zzcln owner = callback;
        switch(mode) {
            case 0:
                zzcif delegate = owner.e;
                if (delegate != null) {
                    // The owner's flag f lets k() run at most once per owner even when kind 0 is
                    // posted many times, while f() still runs on every call.
                    if (!owner.f) {
                        delegate.k();
                        owner.f = true;
                    }
                    owner.e.f();
                }
                return;
            case 1:
                zzcif target = owner.e;
                if (target != null) {
                    target.g();
                    return;
                }
                return;
            // Every kind other than 0 or 1 lands here.
            default:
                zzcif receiver = owner.e;
                if (receiver != null) {
                    receiver.e();
                }
                return;
        }
    }
}
