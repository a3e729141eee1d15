package unnamed;

/** The config of a capture use case; its options are read through ConfigAccess. */
public interface CaptureRequest2 extends ConfigAccess {
}
