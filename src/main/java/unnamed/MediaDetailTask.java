package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Finds the length of a video of the private album whose length the list has not cached yet: the
 * album's record (may be null) gives it when it has one, else the file is read. The length is kept
 * in the host's cache (0: PhotoMainActivity.indexCache, 1: PrivacyAlbumFragment.itemStates) and
 * shown if the cell is still bound to that file.
 */
public final class MediaDetailTask extends AsyncTask<Void, Void, Float> {
    public final Object host;
    public final RecyclerView.ViewHolder holder;
    public final String path;
    public final LocalMedia record;
    public final byte kind;

    public MediaDetailTask(Object host, RecyclerView.ViewHolder holder, String path, LocalMedia record, byte kind) {
        this.host = host;
        this.holder = holder;
        this.path = path;
        this.record = record;
        this.kind = kind;
    }

    @Override
    protected Float doInBackground(Void... voids) {
        if (record != null && record.duration > 0f) {
            return record.duration;
        }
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
        if (seconds == null) {
            return;
        }
        HashMap cache;
        TextView durationView;
        List items;
        if (kind == 0) {
            cache = ((PhotoMainActivity) host).indexCache;
            durationView = ((LocalMediaViewHolder) holder).tvDuration;
            items = ((PhotoMainActivity) host).items;
        } else {
            cache = ((PrivacyAlbumFragment) host).itemStates;
            durationView = ((PrivacyAlbumMediaViewHolder) holder).tvDuration;
            items = ((PrivacyAlbumFragment) host).items;
        }
        cache.put(path, seconds);
        int position = holder.getAdapterPosition();
        // the cell may have been bound to another file since
        if (position != RecyclerView.NO_POSITION && position < items.size() && TextUtils.equals(((MediaFileItem) items.get(position)).path, path)) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(ViewFinder.formatDuration(seconds));
        }
    }
}
