package unnamed;

/** A marker object told apart by its tag (kind 6: the default configuration). */
public final class TaggedDelegate {
    public final byte tag;

    public TaggedDelegate(byte tag) {
        this.tag = tag;
    }
}
