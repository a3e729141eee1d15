package unnamed;

/** Signal source for memory use. */
public final class MemorySignal {
}
