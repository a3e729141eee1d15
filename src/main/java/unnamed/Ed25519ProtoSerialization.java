package unnamed;

import java.security.GeneralSecurityException;

/** Tink's proto serialization of Ed25519 keys. */
public final class Ed25519ProtoSerialization {
    public static final KeySerializationEntry SERIALIZATION = new KeySerializationEntry("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");

    private Ed25519ProtoSerialization() {
    }

    public static OutputPrefixType toOutputPrefix(String variant) throws GeneralSecurityException {
        return KeySerializationEntry.outputPrefixFor(variant);
    }

    public static Ed25519PublicKeyProto toPublicKeyProto(Ed25519PublicKeyInfo publicKey) throws GeneralSecurityException {
        throw KeySerializationEntry.noKeyMaterial("Ed25519");
    }
}
