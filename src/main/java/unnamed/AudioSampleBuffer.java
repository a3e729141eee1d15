package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The format of a media track as the player's pieces read it (mime type, codecs, sample rate,
 * channels, selection flags, reorder depth, codec initialization data). -1 = not known.
 */
public final class AudioSampleBuffer {
    public String sampleMimeType;
    public String codecs;
    public int sampleRate = -1;
    public int channelCount = -1;
    public int channelMask = -1;
    public int selectionFlags;
    public int reorderDepth = -1;
    public List initializationData = Collections.emptyList();

    public AudioSampleBuffer() {
    }
}
