package unnamed;

/** A shared handler whose tag picks what it does for its holder. */
public final class TaggedHandler {
    public final byte tag;

    public TaggedHandler(byte tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "TaggedHandler{" + tag + "}";
    }
}
