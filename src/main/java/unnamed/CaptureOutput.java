package unnamed;

/** The output a capture completed with. */
public interface CaptureOutput {
}
