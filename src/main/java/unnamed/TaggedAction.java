package unnamed;

/** A shared action whose tag picks what it does for its holder. */
public final class TaggedAction {
    public final byte tag;

    public TaggedAction(byte tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "TaggedAction{" + tag + "}";
    }
}
