package unnamed;

/** Signal source for the user's consent state. */
public final class ConsentSignal {
}
