package unnamed;

/** The serialized form of key parameters: the key type URL, its output prefix and the encoded value. */
public final class ParametersFactory {
    public final String typeUrl;
    public final Object outputPrefix;
    public final Object value;

    private ParametersFactory(String typeUrl, Object outputPrefix, Object value) {
        this.typeUrl = typeUrl;
        this.outputPrefix = outputPrefix;
        this.value = value;
    }

    public static ParametersFactory create(String typeUrl, Object outputPrefix, Object value) {
        return new ParametersFactory(typeUrl, outputPrefix, value);
    }
}
