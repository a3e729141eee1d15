/*
 * Accessibility delegate for a RecyclerView that passes event setup, node info and actions on to
 * its layout manager. Each of the three overrides skips the layout manager while
 * hasPendingAdapterUpdates() is true or no layout manager is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends j3 {
    public final RecyclerView recyclerView;

    public final zu3 itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView r) {
        this.recyclerView = r;
        this.itemDelegate = new zu3(this);
    }

    @Override 
    public final void c(View host, AccessibilityEvent event) {
        super.c(host, event);
        // The event is forwarded only when the host is itself a RecyclerView, and it goes to that
        // host's layout manager rather than the stored view's.
        if ((host instanceof RecyclerView) && !this.recyclerView.hasPendingAdapterUpdates()) {
            RecyclerView recyclerView = (RecyclerView) host;
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override 
    public final void d(View host, u3 info) {
        this.a.onInitializeAccessibilityNodeInfo(host, info.a);
        if (!this.recyclerView.hasPendingAdapterUpdates() && this.recyclerView.getLayoutManager() != null) {
            this.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfo(info);
        }
    }

    @Override 
    public final boolean g(View host, int action, Bundle args) {
        // The inherited handling gets the action first; the layout manager only sees actions that
        // were not already handled.
        if (super.g(host, action, args)) {
            return true;
        }
        if (!this.recyclerView.hasPendingAdapterUpdates() && this.recyclerView.getLayoutManager() != null) {
            return this.recyclerView.getLayoutManager().performAccessibilityAction(action, args);
        }
        return false;
    }
}
