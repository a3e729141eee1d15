package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final KeyTypeManager aesGcmKeyEntry = new KeyTypeManager(AesGcmKeyProto.class,KeyProtoParser.PARSER);
    public static final KeyManagerEntry aesGcmKeyTypeEntry = new KeyManagerEntry("type.googleapis.com/google.crypto.tink.AesGcmKey",KeyProtoFormat.FORMAT);
    public static final KeyFormatManager aesGcmFormatEntry = new KeyFormatManager(AesGcmKeyFormatProto.class,KeyFormatProtoParser.FORMAT_PARSER);

    public static final NamedTarget aesGcmFormatTypeEntry = new NamedTarget("type.googleapis.com/google.crypto.tink.AesGcmKey", KeySerialization.AES_GCM);
    public static OutputPrefixType toOutputPrefixType(OutputPrefixVariant variant) throws GeneralSecurityException{
        if (variant == OutputPrefixVariant.TINK) {
            return OutputPrefixType.TINK;
        }
        if (variant == OutputPrefixVariant.LEGACY) {
            return OutputPrefixType.LEGACY;
        }
        if (variant == OutputPrefixVariant.RAW) {
            return OutputPrefixType.RAW;
        }

        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    public static OutputPrefixVariant fromOutputPrefixType(OutputPrefixType type) throws GeneralSecurityException{
        if (type == OutputPrefixType.TINK) {
            return OutputPrefixVariant.TINK;
        }

        if (type == OutputPrefixType.LEGACY || type == OutputPrefixType.CRUNCHY) {
            return OutputPrefixVariant.LEGACY;
        }

        if (type == OutputPrefixType.RAW) {
            return OutputPrefixVariant.RAW;
        }

        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type.name);
    }

}
