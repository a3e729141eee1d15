package unnamed;

/** Owns a counter (TaggedHolder kind 12) that hands out increasing ids. */
public interface CounterOwner {
}
