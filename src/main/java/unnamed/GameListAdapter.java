package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/** A list of games that also shows each game's download progress (id -> percent). */
public abstract class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HashMap progressMap = new HashMap();

    public abstract int positionOf(int gameId);

    public void setProgress(int gameId, int percent) {
        progressMap.put(gameId, percent);
        int pos = positionOf(gameId);
        if (pos >= 0) {
            notifyItemChanged(pos, "progress");
        }
    }

    /** Takes the progress of every running download from the shared download table. */
    public void syncProgress(SharedState state) {
        progressMap.clear();
        for (Object value : ((HashMap) state.payload).values()) {
            DownloadRecord record = (DownloadRecord) value;
            if (record.info != null && !record.done) {
                progressMap.put(record.info.id, record.progress);
            }
        }
    }
}
