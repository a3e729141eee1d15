package unnamed;

/** An action run later, when its owner is ready. */
public interface DeferredAction {
    void zza_3();
}
