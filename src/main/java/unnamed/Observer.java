package unnamed;

import java.security.MessageDigest;

/** Adds an option's value to a cache key digest. */
public interface Observer {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
