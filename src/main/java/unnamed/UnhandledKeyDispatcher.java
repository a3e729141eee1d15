/*
 * Searches a view tree for the view whose unhandled-key listeners should get a key event. The
 * search descends only into views recorded in attachedViews and tries children from last to first
 * before the view itself.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.cloneapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList listeners = new ArrayList();
    public WeakHashMap attachedViews;
    public SparseArray viewTags;
    public WeakReference focusRef;

    public final View findUnhandledKeyTarget(View v) {
        WeakHashMap weakHashMap = this.attachedViews;
        // A null map, or a view missing from it, ends that branch of the search with null.
        if (weakHashMap == null || !weakHashMap.containsKey(v)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View targetView = findUnhandledKeyTarget(group.getChildAt(i));
                if (targetView != null) {
                    return targetView;
                }
            }
        }
        // Only the most recently added listener, at the end of the tag's list, is examined.
        ArrayList keyListeners = (ArrayList) v.getTag(R.id.tag_unhandled_key_listeners);
        if (keyListeners != null) {
            int i = keyListeners.size() - 1;
            if (i >= 0) {
                keyListeners.get(i).getClass();
                ErrorReporter.report();
            }
        }
        return null;
    }

}
