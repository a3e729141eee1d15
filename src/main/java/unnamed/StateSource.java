package unnamed;

/** A source of state that an owner reads. */
public interface StateSource {
}
