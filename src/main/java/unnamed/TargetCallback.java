package unnamed;

/** Hands its target to a TargetListener. */
public interface TargetCallback {
    void acceptTarget(Object listener);
}
