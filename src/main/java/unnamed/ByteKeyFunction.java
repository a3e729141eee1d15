/*
 * A function that combines key bytes and value bytes into a new byte array.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ByteKeyFunction {
    byte[] apply(byte[] key, byte[] value) throws GeneralSecurityException;
}
