package unnamed;

/**
 * Callbacks for the start, stop and destroy events.
 */
public interface Lifecycle {
    void onStart();

    void onStop();

    void onDestroy();
}
