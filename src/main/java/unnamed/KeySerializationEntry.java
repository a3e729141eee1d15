package unnamed;

import java.security.GeneralSecurityException;

/** One registered Tink key serialization: the key type URL it serializes. */
public final class KeySerializationEntry {
    public final String typeUrl;

    public KeySerializationEntry(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    /** The proto output prefix of a parameters variant: TINK, CRUNCHY, LEGACY, or NO_PREFIX (RAW). */
    public static OutputPrefixType outputPrefixFor(String variant) throws GeneralSecurityException {
        if ("TINK".equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if ("CRUNCHY".equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        }
        if ("LEGACY".equals(variant)) {
            return OutputPrefixType.LEGACY;
        }
        if ("NO_PREFIX".equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /** Building key protos needs the key material, which this build's key objects do not carry. */
    static GeneralSecurityException noKeyMaterial(String keyType) {
        return new GeneralSecurityException(keyType + " key material is not available in this build");
    }
}
