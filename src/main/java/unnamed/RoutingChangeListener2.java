/*
 * Forwards audio routing changes to an executor as a DispatchTask9 for the owning CallContext. It
 * does so only while the owner has a routing listener, and that check runs again on every change.
 */
package unnamed;

import android.media.AudioRouting;

import java.util.concurrent.Executor;

public final class RoutingChangeListener2 implements AudioRouting.OnRoutingChangedListener {
    public final CallContext owner;

    public RoutingChangeListener2(CallContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onRoutingChanged(final AudioRouting audioRouting) {
        if (owner.routingListener == null) {
            return;
        }
        Executor c0 = Preconditions5.executor();

        DispatchTask9 task = new DispatchTask9(owner, audioRouting, (byte) 12);
        c0.execute(task);
    }
}
