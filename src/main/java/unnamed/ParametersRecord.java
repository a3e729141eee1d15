package unnamed;

/** Parameters in their serialized form: key type URL, output prefix and the key format message. */
public final class ParametersRecord {
    public final String typeUrl;
    public final OutputPrefixType outputPrefix;
    public final ByteString value;

    private ParametersRecord(String typeUrl, OutputPrefixType outputPrefix, ByteString value) {
        this.typeUrl = typeUrl;
        this.outputPrefix = outputPrefix;
        this.value = value;
    }

    public static ParametersRecord create(String typeUrl, OutputPrefixType outputPrefix, ByteString value) {
        return new ParametersRecord(typeUrl, outputPrefix, value);
    }
}
