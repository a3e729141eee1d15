package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.SearchActivity;
import com.daldato.cloneapp.privacyspace.browser.db.SearchHistoryDao;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;

/**
 * A history entry of the search screen. Kind 0 searches it again, kind 1 removes it from the
 * history and redraws the list.
 */
public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final SearchHistory item;
    public final byte kind;

    public SearchHistoryClickListener(SearchActivity activity, SearchHistory item, byte kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finishWithResult(item.type, item.searchKey, item.url);
        } else {
            new SearchHistoryDao(activity).deleteByUrl(item.url);
            activity.loadSearchHistory();
        }
    }
}
