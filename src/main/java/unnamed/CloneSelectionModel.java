/*
 * Wraps each app from the given list in a CloneListItem, in list order; every item starts visible,
 * with no match and the model's query as its filter. takeItems returns that same items list, not a
 * copy.
 */
package unnamed;

import com.daldato.cloneapp.SelectBeClonedActivity;

import java.util.ArrayList;
import java.util.List;

public final class CloneSelectionModel extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    public final SelectBeClonedActivity activity;
    public final StateHolder primaryState;
    public final StateHolder secondaryState;
    public final ArrayList items;
    public final String query;


    public CloneSelectionModel(SelectBeClonedActivity activity, List appsList) {
        this.activity = activity;
        this.primaryState = new StateHolder();
        this.secondaryState = new StateHolder();
        this.items = new ArrayList();
        this.query = "";
        for (int i = 0; i < appsList.size(); i++) {
            CloneListItem item = new CloneListItem();
            item.filter = this.query;
            item.match = null;
            item.visible = true;
            this.items.add(item);
            item.app = appsList.get(i);
        }
    }

    /**
     * Any item whose sortIndex is Integer.MAX_VALUE is set to 0 in place, so the change stays in
     * the shared items list and a second call finds nothing left to reset.
     */
    public final ArrayList takeItems() {
        ArrayList arrayList = this.items;
        for (Object obj : arrayList) {
            CloneListItem item = (CloneListItem) obj;
            if (item.sortIndex == Integer.MAX_VALUE) {
                item.sortIndex = 0;
            }
        }
        return arrayList;
    }
}
