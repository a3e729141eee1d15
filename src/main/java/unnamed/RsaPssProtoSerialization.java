package unnamed;

import java.security.GeneralSecurityException;

/** Tink's proto serialization of RSA-SSA-PSS keys. */
public final class RsaPssProtoSerialization {
    public static final KeySerializationEntry SERIALIZATION = new KeySerializationEntry("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");

    private RsaPssProtoSerialization() {
    }

    public static OutputPrefixType toOutputPrefix(String variant) throws GeneralSecurityException {
        return KeySerializationEntry.outputPrefixFor(variant);
    }

    public static RsaPssPublicKeyProto toPublicKeyProto(RsaPssPublicKeyInfo publicKey) throws GeneralSecurityException {
        throw KeySerializationEntry.noKeyMaterial("RSA-SSA-PSS");
    }
}
