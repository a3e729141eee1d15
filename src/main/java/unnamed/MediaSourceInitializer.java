package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Points a MediaExtractor or MediaMetadataRetriever at a video source (a file descriptor, an asset ...). */
public interface MediaSourceInitializer {
    void initializeExtractor(MediaExtractor mediaExtractor, Object source) throws IOException;

    void initializeRetriever(MediaMetadataRetriever retriever, Object source);
}
