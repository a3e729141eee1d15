package unnamed;

/** What a camera use case captures. */
public enum CaptureType {
    PREVIEW
}
