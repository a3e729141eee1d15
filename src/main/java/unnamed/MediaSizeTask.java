/*
 * Finds a video's length off the main thread and brings it back to the transfer picker. The
 * background step reads the duration, the main-thread step stores it in the fragment's
 * videoDurations cache and the matching list item, and updates the cell's label only if the cell
 * still shows that position.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.View;

import com.daldato.cloneapp.filetransfer.FileTransferPrivacyFragment;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;

/**
 * Reads the length of a video in the transfer picker whose length is not known yet, keeps it in
 * the picker's cache and item, and shows it if the cell still shows that video.
 */
public final class MediaSizeTask extends AsyncTask<Void, Void, Float> {
    public final FileTransferPrivacyFragment fragment;
    public final TransferMediaViewHolder holder;
    public final int position;
    public final String path;

    public MediaSizeTask(FileTransferPrivacyFragment fragment, TransferMediaViewHolder holder, int position, String path) {
        this.fragment = fragment;
        this.holder = holder;
        this.position = position;
        this.path = path;
    }

    @Override
    protected Float doInBackground(Void... voids) {
        // The duration metadata is in milliseconds, so "93500" becomes 93.5 seconds. An unreadable
        // file or missing value gives null, and the retriever is released in both cases.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? null : Long.parseLong(ms) / 1000f;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(Float seconds) {
        // A null result leaves the cache, the item and the cell untouched, so the duration label
        // keeps whatever it showed.
        if (seconds == null) {
            return;
        }
        fragment.videoDurations.put(path, seconds);
        // The list may have changed while the task ran, so the item is updated only if the
        // position still exists and still holds the same path.
        if (position < fragment.mediaItems.size()) {
            LocalMediaInfo item = fragment.mediaItems.get(position);
            if (path.equals(item.path)) {
                item.duration = seconds;
            }
        }
        // A recycled holder may now show another item; its label changes only while its adapter
        // position equals the one this task was started for.
        if (holder.getAdapterPosition() == position) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(ViewFinder.formatDuration(seconds));
        }
    }
}
