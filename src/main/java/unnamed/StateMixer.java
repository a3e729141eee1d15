package unnamed;

/** Runs one mixing pass over its state; input and output are the caller's buffers. */
public interface StateMixer {
    void mix(byte[] input, byte[] output);
}
