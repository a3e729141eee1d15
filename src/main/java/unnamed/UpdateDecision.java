package unnamed;

/** Whether a package's resources need a download, and whether it is a full one (ActivityRouter kind 9). */
public final class UpdateDecision {
    public final boolean needed;
    public final boolean full;

    public UpdateDecision(boolean needed, boolean full) {
        this.needed = needed;
        this.full = full;
    }
}
