package unnamed;

/** Told when a component's state changes. */
public interface StateCallback {
    void onStateChanged();
}
