package unnamed;

/** One camera frame; closing it returns its buffer. */
public interface CameraFrame extends AutoCloseable {
    CameraCaptureInfo getCaptureInfo();

    @Override
    void close();
}
