package unnamed;

import java.security.GeneralSecurityException;

/** Tink's proto serialization of ECDSA keys. */
public final class EcdsaProtoSerialization {
    public static final KeySerializationEntry SERIALIZATION = new KeySerializationEntry("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey");

    private EcdsaProtoSerialization() {
    }

    public static OutputPrefixType toOutputPrefix(String variant) throws GeneralSecurityException {
        return KeySerializationEntry.outputPrefixFor(variant);
    }

    public static EcdsaParamsProto toParamsProto(EcdsaParams params) throws GeneralSecurityException {
        throw KeySerializationEntry.noKeyMaterial("ECDSA");
    }
}
