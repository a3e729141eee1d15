package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.HowToDownloadNewActivity;
import com.daldato.cloneapp.privacyspace.browser.SearchActivity;
import com.daldato.cloneapp.privacyspace.browser.db.SearchHistoryDao;

/**
 * Buttons of the search screen. Kind 0 (OK of the clear dialog) empties the history, kind 1 opens
 * the how-it-works guide, kind 2 closes the clear dialog.
 */
public final class SearchActionListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final byte kind;

    public SearchActionListener(SearchActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SearchActivity a = this.activity;
        switch (kind) {
            case 0:
                a.delDialog.dismiss();
                new SearchHistoryDao(a).clear();
                a.loadSearchHistory();
                break;
            case 1:
                a.startActivity(new Intent(a, HowToDownloadNewActivity.class));
                break;
            default:
                a.delDialog.dismiss();
                break;
        }
    }
}
