/*
 * Handles long clicks on list rows in one of two ways, chosen by kind. Kind 0 passes the app entry
 * and the clicked view to the main activity. Any other kind deletes the row's link from stored
 * links and refreshes the list.
 */
package unnamed;

import android.view.View;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.linkopener.LinkOpenerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class LinkLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final androidx.recyclerview.widget.j holder;
    public final Object data;

    public LinkLongClickListener(androidx.recyclerview.widget.j holder, Object data, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every branch returns true, marking the long click as consumed.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) ((ItemHolder) this.holder).owner;
                AppEntry entry = (AppEntry) this.data;
                HashMap entryCache = MainActivity.entryCache;
                mainActivity.onEntryLongClick(entry, view);
                return true;
            default:
                LinkListHandler handler = (LinkListHandler) ((ItemHolder) this.holder).owner;
                LinkEntry linkEntry = (LinkEntry) this.data;
                LinkOpenerActivity linkOpenerActivity = (LinkOpenerActivity) handler.activity;
                String url = linkEntry.url;
                ArrayList links = LinkStore.loadLinks(linkOpenerActivity);
                // Walks backwards so that removing an item does not shift indices still to be
                // checked. Every stored entry with the same URL is removed, not just the first.
                for (int size = links.size() - 1; size >= 0; size--) {
                    if (url.equals(((LinkEntry) links.get(size)).url)) {
                        links.remove(size);
                    }
                }
                // The list is saved before refreshLinks runs, so the refreshed list no longer
                // shows the removed link.
                LinkStore.saveLinks(linkOpenerActivity, links);
                Pattern pattern = LinkOpenerActivity.linkPattern;
                linkOpenerActivity.refreshLinks();
                ToastUtils.show(linkOpenerActivity, linkOpenerActivity.getString(R.string.link_opener_removed));
                return true;
        }
    }
}
