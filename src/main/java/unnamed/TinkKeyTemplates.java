/*
 * Static setup for HMAC key handling. Loading the class builds two ClassPair entries, pairing
 * HmacKeyHandle with a primitive and with the proto type, and registers HmacKeyFormat. It then
 * creates a KeyTypeDescriptor for the Tink HmacKey type URL and fixes the default prefix, format
 * and version.
 */
package unnamed;

public abstract class TinkKeyTemplates {
    public static final OutputPrefix outputPrefixType;
    public static final KeyTemplateFormat keyTemplateFormat;
    public static final byte version;
    public static final KeyTypeDescriptor hmacKeyType;
    public static final ClassPair hmacKeyTemplate;
    public static final ClassPair hmacKeyTemplateLegacy;

    static {
        hmacKeyTemplate = new ClassPair(
                HmacKeyHandle.class,
                HmacPrimitive.class,
                KeyFormatProtoParser.INSTANCE
        );

        hmacKeyTemplateLegacy = new ClassPair(
                HmacKeyHandle.class,
                HmacKeyProto.class,
                KeySerialization.INSTANCE
        );

        // Reading the field forces HmacKeyFormat to be initialized first
        int revision = HmacKeyFormat.VERSION;
        // Registration comes after the forced initialization above and before the descriptor is
        // created.
        GeneratedMessage2.registerClass(HmacKeyFormat.class);
        hmacKeyType = new KeyTypeDescriptor(
                "type.googleapis.com/google.crypto.tink.HmacKey",
                HmacKeyProto.class,
                3
        );

        // These defaults are set last, after every registration step.
        outputPrefixType = OutputPrefix.DEFAULT;
        keyTemplateFormat = KeyTemplateFormat.DEFAULT;
        version = 2;
    }
}
