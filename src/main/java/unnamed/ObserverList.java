/*
 * Keeps AdRequestTask entries and, for a given web view, calls handle() on the loader of each task
 * owned by that view. dispatch returns whether any task matched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObserverList implements Iterable {

    public final ArrayList observers = new ArrayList();

    public final boolean dispatch(AdWebView webView) {
        // Matches are gathered into a separate list first, so the scan over observers finishes
        // before any loader runs.
        ArrayList list = new ArrayList();
        ArrayList list2 = observers;
        int size = list2.size();
        for (int i = 0; i < size; i++) {
            Object element = list2.get(i);
            // Any element that is not an AdRequestTask makes this cast throw.
            AdRequestTask task = (AdRequestTask) element;
            // The owner is compared by identity, not by equals.
            if (task.owner == webView) {
                list.add(task);
            }
        }
        if (list.isEmpty()) {
            return false;
        }
        int size2 = list.size();
        for (int i = 0; i < size2; i++) {
            Object element = list.get(i);
            ((AdRequestTask) element).loader.handle();
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return observers.iterator();
    }
}
