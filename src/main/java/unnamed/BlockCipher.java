package unnamed;

/** Mixes one block. */
public interface BlockCipher {
    void encryptBlock(byte[] encrypted, byte[] plaintext);
}
