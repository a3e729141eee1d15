package unnamed;

/** Passes ad events on to the listener it wraps (none: events are dropped). */
public final class AdListenerProxy {
    public final AdEventListener listener;

    public AdListenerProxy(AdEventListener listener) {
        this.listener = listener;
    }

    public void deliver(AdEvent event) {
        if (listener != null) {
            listener.onAdEvent(event);
        }
    }

    /** Hears ad events. */
    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
