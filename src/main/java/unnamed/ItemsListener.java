/*
 * Receives list updates, either newly appended items or a full replacement list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemsListener {
    void onItemsAppended(List list);

    void onItemsReplaced(ArrayList arrayList);
}
