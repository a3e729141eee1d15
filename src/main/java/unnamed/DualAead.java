package unnamed;

import java.security.GeneralSecurityException;

/** Uses the provider-backed primitive and falls back to the plain one when it fails. */
public final class DualAead implements AeadPrimitive {
    public final AeadPrimitive fallback;
    public final AeadPrimitive primary;

    public DualAead(AeadPrimitive fallback, AeadPrimitive primary) {
        this.fallback = fallback;
        this.primary = primary;
    }

    @Override
    public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        try {
            return primary.encryptDeterministically(plaintext, associatedData);
        } catch (GeneralSecurityException | RuntimeException e) {
            return fallback.encryptDeterministically(plaintext, associatedData);
        }
    }

    @Override
    public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        try {
            return primary.decryptDeterministically(ciphertext, associatedData);
        } catch (GeneralSecurityException | RuntimeException e) {
            return fallback.decryptDeterministically(ciphertext, associatedData);
        }
    }
}
