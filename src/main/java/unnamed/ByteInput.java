package unnamed;

/** Hands out the ids of the tracks an extractor creates. */
public interface ByteInput {
}
