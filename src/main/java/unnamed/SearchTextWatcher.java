package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldato.cloneapp.R;

/**
 * Watchers of the browser's address bar. Kind 0 (detached while the page sets the text) lists
 * matching history while the user types; kind 1 turns the enter button back into "go" once the
 * field is empty.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BrowserHomeFragment fragment;
    public final byte kind;

    public SearchTextWatcher(BrowserHomeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        BrowserHomeFragment f = this.fragment;
        if (f.binding == null) {
            return;
        }
        if (kind == 0) {
            if (f.binding.etInput.hasFocus()) {
                f.showSearchList(s.toString().trim());
            }
        } else if (s.length() == 0) {
            f.binding.ivEnter.setTag(null);
            f.binding.ivEnter.setImageResource(R.drawable.search_enter);
        }
    }
}
