package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.MainActivity;

/**
 * Long press on a row, chosen by kind. MultiViewTypeAdapter: 0 shows a clone's menu on the main
 * screen, 1 offers to remove a recent link. CloneListAdapter rows (item a holder, kind its view
 * type) have no long-press action and let the press go on.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int kind;

    public ItemLongClickListener(RecyclerView.Adapter adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter instanceof MultiViewTypeAdapter) {
            MultiViewTypeAdapter owner = (MultiViewTypeAdapter) adapter;
            switch (kind) {
                case 0:
                    ((MainActivity) owner.host).showAppMenu((ChaosPlugInfo) item, view);
                    return true;
                case 1:
                    ((RecentLinksHost) owner.host).onRecentLinkLongClick((RecentLink) item);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
