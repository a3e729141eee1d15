/*
 * A hash key that treats views as equal when they belong to the same window, judged by the
 * WindowId read at construction.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.WindowId;

public final class WindowTokenKey {
    public final WindowId windowId;

    public WindowTokenKey(ViewGroup viewGroup) {
        // The id is read once, so later window changes of the view are not reflected.
        this.windowId = viewGroup.getWindowId();
    }

    @Override
    public boolean equals(Object object) {
        // Non-keys and null give false. Otherwise equality is decided by the WindowId.
        return !(object instanceof WindowTokenKey) ? false : ((WindowTokenKey) object).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
