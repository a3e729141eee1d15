package unnamed;

import java.io.IOException;

/** Pulls the samples out of one container format (an extractor, such as the FLAC one made by name). */
public interface MediaStreamExtractor {
    /** Whether the stream starts like this extractor's format. */
    boolean sniff(ExtractorInput input) throws IOException;

    void seek(long position, long timeUs);

    void release();
}
