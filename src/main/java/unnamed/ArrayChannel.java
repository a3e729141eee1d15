package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/** A buffered channel that, when full, drops an element (overflow: oldest or latest) instead of waiting. */
public final class ArrayChannel extends ChannelBuffer {
    public final BufferOverflow overflow;

    public ArrayChannel(int capacity, BufferOverflow overflow) {
        super(capacity);
        this.overflow = overflow;
    }
}
