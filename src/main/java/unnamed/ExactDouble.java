package unnamed;

/** The event that carries no value but tells the sink the state is exact. */
public final class ExactDouble implements StateEvent {
    @Override
    public String toString() {
        return "EXACT";
    }
}
