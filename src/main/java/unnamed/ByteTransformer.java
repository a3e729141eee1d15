/*
 * Declares a reversible byte conversion whose two methods both take a row size.
 */
package unnamed;

public interface ByteTransformer {
    byte[] convertBytes(byte[] data, int rowsize);

    byte[] restoreBytes(byte[] data, int rowsize);
}
