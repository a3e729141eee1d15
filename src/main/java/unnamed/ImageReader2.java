package unnamed;

/** One camera frame; closing it returns its buffer. */
public interface ImageReader2 extends AutoCloseable {
    CameraCaptureInfo getCaptureInfo();

    @Override
    void close();
}
