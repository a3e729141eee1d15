package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.db.FavouriteDao;
import com.daldato.cloneapp.privacyspace.browser.entity.Favourite;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stored favourites in a list and keeps the dialogs the list opens (row menu, add,
 * edit). emptyListener / countListener wrap the screen whose empty view follows the list size.
 */
public class FavouriteHost {
    public final Object activity;
    public final RecyclerView recyclerView;
    // items and favourites are the same list: the rows shown, newest first.
    public final ArrayList<FavouriteItem> items;
    public final ArrayList<FavouriteItem> favourites;
    public final Object emptyListener;
    public final Object countListener;
    public Object adapter;
    public Object menuDialog;
    public Object editDialog;
    public Object dialog;

    /**
     * limit is the most rows shown; -1 (or any value below 1) shows all of them.
     */
    public FavouriteHost(Activity activity, RecyclerView recyclerView, CharacteristicsReader listener, int limit) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.emptyListener = listener;
        this.countListener = listener;
        this.items = new ArrayList<>();
        this.favourites = this.items;
        FavouriteDao dao = new FavouriteDao(activity);
        List rows = limit > 0 ? dao.getRecent(limit) : dao.getAll();
        for (Object row : rows) {
            this.items.add(FavouriteItem.of((Favourite) row));
        }
        MultiListAdapter listAdapter = new MultiListAdapter(this, (byte) 4);
        this.adapter = listAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(listAdapter);
        showEmpty(this.items.isEmpty());
    }

    /** Shows the empty view (and hides the list) of the owning favourites screen, if any. */
    public void showEmpty(boolean empty) {
        if (emptyListener == null) {
            return;
        }
        Object owner = ((CharacteristicsReader) emptyListener).host;
        if (owner instanceof com.daldato.cloneapp.privacyspace.browser.FavouritesActivity) {
            FavouritesBinding binding = ((com.daldato.cloneapp.privacyspace.browser.FavouritesActivity) owner).binding;
            if (binding != null) {
                binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Opens url in the browser screen, in a new tab when newTab is set, and closes this screen.
     */
    public void handleUrl(String url, boolean newTab) {
        Activity owner = (Activity) activity;
        Intent intent = new Intent(owner, DownloadVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.putExtra("isNewTab", newTab);
        owner.startActivity(intent);
        owner.finish();
    }
}
