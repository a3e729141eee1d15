/*
 * Routes a keyboard editor action to one of four targets chosen by kind: the link opener activity,
 * a browser home fragment, a search activity, or a SearchView. Kinds 0 to 2 accept only certain
 * action ids: 2 and 6 (EditorInfo GO and DONE) for kind 0, and 3 (SEARCH) for kinds 1 and 2. Other
 * ids return false, so the framework's default handling runs. Returning true marks the action as
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.daldato.cloneapp.linkopener.LinkOpenerActivity;
import com.daldato.cloneapp.privacyspace.browser.SearchActivity;

import java.util.regex.Pattern;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final byte kind;
    public final Object target;

    public EditorActionHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // target is cast according to kind, so a target that does not match its kind fails with
        // ClassCastException when the action fires.
        switch (this.kind) {
            case 0:
                if (actionId != 2 && actionId != 6) {
                    return false;
                }

                LinkOpenerActivity linkActivity = (LinkOpenerActivity)this.target;
                Pattern pattern = LinkOpenerActivity.LINK_PATTERN;
                linkActivity.onInputDone();
                return true;
            case 1:
                BrowserHomeFragment fragment = (BrowserHomeFragment)this.target;
                // A fragment that is not added refuses the action, even for the search key.
                if (!fragment.isAdded() || actionId != 3) {
                    return false;
                }

                fragment.submitInput();
                return true;
            case 2:
                if (actionId != 3) {
                    return false;
                }

                SearchActivity searchActivity = (SearchActivity)this.target;
                int code = SearchActivity.typeNone;
                searchActivity.submitSearch();
                return true;
            // Every kind above 2 lands here and consumes every action id.
            default:
                // submits the typed query (what SearchView does on the keyboard's search key)
                ((SearchView)this.target).setQuery(((SearchView)this.target).getQuery(), true);
                return true;
        }
    }
}
