/*
 * Drags are allowed only while editMode is true. onMove moves entries in the host MainActivity's
 * appList and tells the adapter, marking the gesture with dragging and fromPosition. When the
 * interaction ends, ItemTouchHelper calls clearView, which resets the item view. If a move took
 * place, clearView also writes each entry's index into its webType and into ResourceHolder2 before
 * calling saveAppOrder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

/**
 * Reordering of the main screen's clone list: in edit mode a clone is dragged to another place,
 * the list follows it, and the new order is saved when it is dropped.
 */
public final class DragItemCallback extends ItemTouchHelper.Callback {
    public MultiListAdapter adapter;
    public boolean dragging;
    /**
     * -1 means no move has happened in the current drag; it is set to the first source position
     * and reset in clearView.
     */
    public int fromPosition = -1;
    public boolean editMode;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so the empty onSwiped is never triggered.
        int drag = editMode ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return editMode;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int a = from.getAdapterPosition();
        int b = to.getAdapterPosition();
        MainActivity activity = (MainActivity) adapter.host;
        // Rejects NO_POSITION (-1), indices past appList, and any position where isNotToolsItem is
        // false at either end; returning false leaves the list untouched.
        if (a < 0 || b < 0 || a >= activity.appList.size() || b >= activity.appList.size() || !adapter.isNotToolsItem(a) || !adapter.isNotToolsItem(b)) {
            return false;
        }
        if (fromPosition == -1) {
            fromPosition = a;
        }
        // Remove then insert at b. For example, [A,B,C] with a=0 and b=2 becomes [B,C] and then
        // [B,C,A], which matches what notifyItemMoved(0,2) tells the adapter.
        activity.appList.add(b, activity.appList.remove(a));
        adapter.notifyItemMoved(a, b);
        dragging = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // This override does not call super, so it undoes the drag styling itself: it restores the
        // elevation ItemTouchHelper saved under this tag, clears the tag, and resets translation
        // and scale.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float floatValue = ((Float) tag).floatValue();
            view.setElevation(floatValue);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
        if (dragging) {
            dragging = false;
            fromPosition = -1;
            // the dropped order becomes the stored places (the tools tile's is never stored)
            MainActivity activity = (MainActivity) adapter.host;
            for (int i = 0; i < activity.appList.size(); i++) {
                ChaosPlugInfo info = (ChaosPlugInfo) activity.appList.get(i);
                info.webType = i;
                if (!"#PY#TOOLS#".equals(info.packageName)) {
                    ResourceHolder2.getInstance().setOrder(i, ResourceHolder2.keyOf(info));
                }
            }
            activity.saveAppOrder();
        }
    }
}
