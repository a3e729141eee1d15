package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Bookkeeping of a list item animator's moves: batches waiting to run and the holders moving now.
 */
public class ListItemAnimator {
    public final ArrayList<ArrayList<RecyclerMargins>> pendingMoveLists = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> runningMoves = new ArrayList<>();
    public long moveDuration = 250;

    /** Called when a move ends or is cancelled. */
    public void onMoveFinished(RecyclerView.ViewHolder holder) {}
}
