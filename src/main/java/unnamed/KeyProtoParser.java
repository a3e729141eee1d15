package unnamed;

/** Parses stored key protos of one kind (kind) for the key registry. */
public final class KeyProtoParser {
    public final byte kind;

    public KeyProtoParser(byte kind) {
        this.kind = kind;
    }
}
