package unnamed;

/**
 * One Runnable for several posted steps, picked by kind: 5 hides the web page's loading view. The
 * (listener, id, status) form carries a game download's status text for its listener; kinds 6
 * (resource downloader), 8 and 12 are run by their posting code as signals and do nothing here.
 */
public final class PlaybackTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final String id;
    public final String status;

    public PlaybackTask(byte kind) {
        this(null, kind);
    }

    public PlaybackTask(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = null;
        this.status = null;
    }

    public PlaybackTask(Object listener, String id, String status) {
        this.kind = 0;
        this.owner = listener;
        this.id = id;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                AppLogger.hideLoading();
                return;
            default:
        }
    }
}
