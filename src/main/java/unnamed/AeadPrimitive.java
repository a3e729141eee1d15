package unnamed;

import java.security.GeneralSecurityException;

/** A deterministic authenticated cipher: the same plaintext and associated data give the same ciphertext. */
public interface AeadPrimitive {
    default byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        throw new GeneralSecurityException("encryption not supported");
    }

    default byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        throw new GeneralSecurityException("decryption not supported");
    }
}
