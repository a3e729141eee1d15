package unnamed;

/** Told of an ad's visibility changes. */
public interface EventListener {
    void onEvent(AdStateEvent event);
}
