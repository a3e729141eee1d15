package unnamed;

/** Capture info that carries the capture's metadata. */
public abstract class CaptureResultWrapper implements CameraCaptureInfo {
    public final CaptureMetadata result;

    public CaptureResultWrapper(CaptureMetadata result) {
        this.result = result;
    }
}
