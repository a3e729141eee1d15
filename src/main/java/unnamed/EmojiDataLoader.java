package unnamed;

/** Loads the emoji data in the background and tells callback the outcome. */
public interface EmojiDataLoader {
    void load(EmojiLoadCallback callback);
}
