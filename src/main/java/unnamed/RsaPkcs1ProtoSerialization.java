package unnamed;

import java.security.GeneralSecurityException;

/** Tink's proto serialization of RSA-SSA-PKCS1 keys. */
public final class RsaPkcs1ProtoSerialization {
    public static final KeySerializationEntry SERIALIZATION = new KeySerializationEntry("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey");

    private RsaPkcs1ProtoSerialization() {
    }

    public static OutputPrefixType toOutputPrefix(String variant) throws GeneralSecurityException {
        return KeySerializationEntry.outputPrefixFor(variant);
    }

    /** Hash type names of the parameters to and from Tink's HashType proto enum. */
    public static final class HashTypeConverter {
        public Object toProto(Object hashType) throws GeneralSecurityException {
            try {
                HashTypeProto proto = HashTypeProto.valueOf(String.valueOf(hashType));
                if (proto != HashTypeProto.UNKNOWN_HASH) {
                    return proto;
                }
            } catch (IllegalArgumentException e) {
                // falls through to the error below
            }
            throw new GeneralSecurityException("Unable to convert object enum: " + hashType);
        }
    }

    public static final HashTypeConverter HASH_TYPE_CONVERTER = new HashTypeConverter();

    public static GeneratedMessage2 toPublicKeyProto(RsaPkcs1PublicKeyInfo publicKey) throws GeneralSecurityException {
        throw KeySerializationEntry.noKeyMaterial("RSA-SSA-PKCS1");
    }
}
