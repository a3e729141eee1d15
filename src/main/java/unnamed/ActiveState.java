package unnamed;

/** The state of a waiting continuation that is neither resumed nor cancelled. */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
