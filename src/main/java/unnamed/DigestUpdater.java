package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * Source whose data can be fed into message digests.
 */
public interface DigestUpdater {

    public void update(MessageDigest[] digests, long len, int chunkSize) throws IOException;

    public long getLength();
}
