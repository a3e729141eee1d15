package unnamed;

/**
 * A listener picked by kind; 9 is the game center's listener of download progress: each step goes
 * to onDownloadProgress.
 */
public final class TaggedCallback {
    public final Object owner;
    public final byte kind;

    public TaggedCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onProgress(int gameId, int progress) {
        if (owner instanceof GameCenterFragment) {
            ((GameCenterFragment) owner).onDownloadProgress(gameId, progress);
        }
    }
}
