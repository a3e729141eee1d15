/*
 * Handles long clicks on list items, with the type byte choosing the behavior. Type 0 opens the
 * host activity's app menu for a ChaosPlugInfo item. Any other value deletes every saved recent
 * link with the item's URL, refreshes the list and shows a toast. Both branches cast holder to
 * MultiViewTypeAdapter and read its host, so holder and data must match the chosen type. Every
 * branch returns true, which consumes the long click.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.j;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.linkopener.LinkOpenerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final byte type;
    public final j holder;
    public final Object data;

    public ItemLongClickListener2(j holder, Object data, byte type) {
        this.type = type;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0: {
                MainActivity service = (MainActivity) ((MultiViewTypeAdapter) holder).host;
                ChaosPlugInfo item = (ChaosPlugInfo) data;
                HashMap pendingCache = MainActivity.pendingCacheUnused;
                service.showAppMenu(item, v);
                return true;
            }
            default: {
                CallbackHolder callbackHolder = (CallbackHolder) ((MultiViewTypeAdapter) holder).host;
                RecentLink recentLink = (RecentLink) data;
                LinkOpenerActivity activity = (LinkOpenerActivity) callbackHolder.target;
                String url = recentLink.url;
                ArrayList<RecentLink> links = GifSizeHelper.loadRecentLinks(activity);
                // Walks backward so that removing an element does not shift the indexes still to
                // be checked; every duplicate of the URL is removed, not just the first.
                for (int i = links.size() - 1; i >= 0; i--) {
                    if (url.equals(links.get(i).url)) {
                        links.remove(i);
                    }
                }
                // The filtered list is written back before the list is refreshed and the removal
                // toast is shown.
                GifSizeHelper.saveRecentLinks(activity, links);
                Pattern pattern = LinkOpenerActivity.URL_PATTERN;
                activity.refreshRecentList();
                ToastUtil.showToast(activity, activity.getString(R.string.link_opener_removed));
                return true;
            }
        }
    }
}
