package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ListenerDispatcher implements EventListener {
    /**
     * Holds the last visibility that was dispatched. It stays null until the first event, so the
     * first event of either state always dispatches.
     */
    public final AtomicReference lastValue = new AtomicReference(null);
    public final AdWebView adWebView;
    public final Executor executor;

    public ListenerDispatcher(AdWebView adWebView, Executor executor) {
        this.adWebView = adWebView;
        this.executor = executor;
    }

    /**
     * The player's listener set (no web view): events are queued by postEvent and delivered, in
     * order, to every listener by flushPending.
     */
    public ListenerDispatcher() {
        this.adWebView = null;
        this.executor = null;
    }

    /** The owner (an ActivityRouter), the handler events are delivered on and the player they come from. */
    public Object owner;
    public android.os.Handler handler;
    public PlaybackController controller;

    /** A player's listener set (as the no-arg one) made by owner, delivering on handler for controller. */
    public ListenerDispatcher(Object owner, android.os.Handler handler, PlaybackController controller) {
        this();
        this.owner = owner;
        this.handler = handler;
        this.controller = controller;
    }

    /** A player listener: told each event with its id. */
    public interface PlayerListener {
        void onEvent(int id, Object event);
    }

    public final java.util.concurrent.CopyOnWriteArrayList listeners = new java.util.concurrent.CopyOnWriteArrayList();
    public final java.util.ArrayDeque pendingEvents = new java.util.ArrayDeque();

    public void add(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public synchronized void postEvent(int id, Object event) {
        pendingEvents.add(new Object[]{id, event});
    }

    public void flushPending() {
        while (true) {
            Object[] entry;
            synchronized (this) {
                entry = (Object[]) pendingEvents.poll();
            }
            if (entry == null) {
                return;
            }
            for (Object listener : listeners) {
                if (listener instanceof PlayerListener) {
                    ((PlayerListener) listener).onEvent((Integer) entry[0], entry[1]);
                }
            }
        }
    }

    public void flushEvents() {
        flushPending();
    }

    @Override // unnamed.EventListener
    public final void onEvent(AdStateEvent adStateEvent) {
        // When the feature flag is off, lastValue is not updated. The first event after the flag
        // turns on is then compared with the state from before it was turned off.
        synchronized (this) {
            AdWebView adWebView = this.adWebView;
            if (adWebView != null) {
                FeatureFlag featureFlag = AdConfigKeys.ENABLE_LISTENER_DISPATCH;
                if (((Boolean) zzba.zzc().getValue(featureFlag)).booleanValue()) {
                    // Only dispatch when the visibility state actually changes
                    if (adStateEvent.visible) {
                        if (!Boolean.TRUE.equals(this.lastValue.getAndSet(Boolean.TRUE))) {
                            this.executor.execute(new AdWebViewRunnable(adWebView, (byte) 3));
                        }
                    } else if (!Boolean.FALSE.equals(this.lastValue.getAndSet(Boolean.FALSE))) {
                        this.executor.execute(new AdWebViewRunnable(adWebView, (byte) 2));
                    }
                }
            }
        }
    }
}
