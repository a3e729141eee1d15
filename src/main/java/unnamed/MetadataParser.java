package unnamed;

/** The kind of a serial descriptor (a class, a list, a polymorphic or contextual value ...); kind tells the variant. */
public class MetadataParser {
    public final byte kind;

    public MetadataParser(byte kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
