package unnamed;

/** Told when a camera preview starts or stops showing frames. */
public interface PreviewStateObserver {
    void onStateChanged(PreviewState state);
}
