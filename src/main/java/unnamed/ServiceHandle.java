package unnamed;

/** The ad measurement service's handle that a ServiceBundle carries beside its state. */
public interface ServiceHandle {
}
