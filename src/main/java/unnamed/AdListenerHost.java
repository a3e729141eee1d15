package unnamed;

/** Passes an ad event on to the listeners it keeps. */
public interface AdListenerHost {
    void notifyEvent(AdEvent event);
}
