package unnamed;

/** Records the inputs a store was made from. */
public interface Recorder {
}
