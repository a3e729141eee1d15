/*
 * Keyboard action handler of the search screen that submits the typed search.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.daldato.cloneapp.privacyspace.browser.SearchActivity;

/**
 * Kind 2: the search key of the keyboard submits the search screen's input.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;
    public final byte kind;

    public EditorActionListener(SearchActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every action submits whatever the kind; actionId and event are not checked. Returning
        // true tells the TextView the action was handled.
        activity.submitSearch();
        return true;
    }
}
