package unnamed;

/** Defaults of channels: a buffered channel's capacity when none is given. */
public final class ChannelDefaults {
    public static final int defaultCapacity = 64;

    private ChannelDefaults() {
    }
}
