/*
 * Reads a video's duration metadata in the background and converts it from milliseconds to
 * seconds. On the main thread, a positive result is stored in the item and its formatted text is
 * put in the holder's duration view.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

/**
 * Reads the length of a picked video whose length is not known yet and shows it in its cell.
 */
public final class ReportSizeTask extends AsyncTask<Void, Void, Float> {
    public final ReportMediaViewHolder holder;
    public final ReportMediaItem item;

    public ReportSizeTask(ReportMediaViewHolder holder, ReportMediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    protected Float doInBackground(Void... voids) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(item.path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // For example "95400" gives 95.4 seconds; a missing key, an unreadable file or a
            // non-numeric value all end as 0.
            return ms == null ? 0f : Long.parseLong(ms) / 1000f;
        } catch (Exception e) {
            return 0f;
        } finally {
            // release has its own catch, so a failure there cannot replace the value already
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(Float seconds) {
        // A zero result leaves both the item and the cell unchanged, so the length stays unknown.
        if (seconds > 0) {
            item.duration = seconds;
            holder.tvDuration.setText(ViewFinder.formatDuration(seconds));
        }
    }
}
