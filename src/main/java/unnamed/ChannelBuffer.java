package unnamed;

/** A channel that buffers up to capacity elements (0: rendezvous, Integer.MAX_VALUE: unlimited); senders wait when it is full. */
public class ChannelBuffer {
    public final int capacity;

    public ChannelBuffer(int capacity) {
        this.capacity = capacity;
    }
}
