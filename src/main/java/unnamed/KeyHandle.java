package unnamed;

import java.security.GeneralSecurityException;

/** A key the app's keysets are protected with. */
public interface KeyHandle {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
