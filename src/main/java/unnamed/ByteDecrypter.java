package unnamed;

/** Decrypts data[start, start + length) in place and returns the number of bytes done. */
public interface ByteDecrypter {
    int decryptData(int start, int length, byte[] data);
}
