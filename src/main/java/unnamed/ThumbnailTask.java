package unnamed;

import android.media.MediaMetadataRetriever;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

/**
 * Reads a video's duration in the background (kind 0) and keeps it in the compress screen's
 * duration cache, then redraws the done-files list on the main thread. A file that cannot be read is cached
 * as 0, so it is not read again.
 */
public final class ThumbnailTask implements Runnable {
    public final VideoCompressActivity activity;
    public final String path;
    public final byte kind;

    public ThumbnailTask(VideoCompressActivity activity, String path, byte kind) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        long duration = 0L;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                duration = Long.parseLong(value);
            }
        } catch (Exception e) {
            duration = 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing more to free
            }
        }
        activity.durations.put(path, duration);
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing() && activity.queueHelper != null) {
                activity.queueHelper.notifyDataSetChanged();
            }
        });
    }
}
