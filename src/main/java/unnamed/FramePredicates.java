package unnamed;

/**
 * Which ID3 frames a tag decode keeps. standard keeps every frame; alternate keeps only the
 * private ("PRIV") frames, where a stream carries its own timestamps.
 */
public final class FramePredicates {
    public static final Logger2 standard = (majorVersion, id0, id1, id2, id3) -> true;

    public static final Logger2 alternate = (majorVersion, id0, id1, id2, id3) ->
            id0 == 'P' && id1 == 'R' && id2 == 'I' && id3 == 'V';

    private FramePredicates() {
    }
}
