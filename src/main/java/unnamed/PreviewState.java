package unnamed;

/** Whether a camera preview is showing frames. */
public enum PreviewState {
    IDLE,
    STREAMING
}
