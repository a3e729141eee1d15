package unnamed;

/** A Tink Ed25519 private key: its public key and the secret key bytes (a SecretByteArray). */
public final class Ed25519PrivateKeyInfo {
    public final Ed25519PublicKeyInfo publicKey;
    public final SecretByteArray.Secret keyBytes;

    public Ed25519PrivateKeyInfo(Ed25519PublicKeyInfo publicKey, SecretByteArray keyBytes) {
        this.publicKey = publicKey;
        this.keyBytes = new SecretByteArray.Secret(keyBytes);
    }
}
