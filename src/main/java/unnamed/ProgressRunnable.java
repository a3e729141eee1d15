package unnamed;

import java.util.HashMap;

/** Reads a game's download progress again and passes it to the game center (polled while it runs). */
public final class ProgressRunnable implements Runnable {
    public final GameCenterFragment center;
    public final int gameId;
    public final int progress;
    public final byte kind;

    public ProgressRunnable(GameCenterFragment center, int gameId, int progress, byte kind) {
        this.center = center;
        this.gameId = gameId;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadRecord record = (DownloadRecord) ((HashMap) SharedState.getInstance().payload).get(gameId);
        if (record != null && record.progress != progress) {
            center.onDownloadProgress(gameId, record.progress);
        }
    }
}
