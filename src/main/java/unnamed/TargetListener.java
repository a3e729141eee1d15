package unnamed;

/** Told of a target's data. */
public interface TargetListener {
    void onTarget(TargetInfo info);
}
