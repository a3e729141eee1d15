package unnamed;

/** Told when the emoji data finished loading or failed to. */
public interface EmojiLoadCallback {
    void onLoaded();

    void onFailed(Throwable throwable);
}
