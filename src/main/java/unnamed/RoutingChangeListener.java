/*
 * Forwards audio routing changes to its CompressVideoViews owner by queueing a DispatchRunnable of
 * kind 22 on a background executor, only while the owner holds a routing listener.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final CompressVideoViews owner;

    public RoutingChangeListener(CompressVideoViews compressVideoViews) {
        this.owner = compressVideoViews;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        if ((RoutingChangeListener) this.owner.routingListener == null) {
            return;
        }
        CallbackCleaner.backgroundExecutor().execute(new DispatchRunnable(this.owner, audioRouting, (byte) 22));
    }
}
