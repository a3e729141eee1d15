package unnamed;

import android.view.View;

/**
 * Kind 1: when the browser's address bar gets the focus, the history (or the matches of what it
 * holds) opens under it.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final BrowserHomeFragment fragment;
    public final byte kind;

    public FocusListener(BrowserHomeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.isViewReady()) {
            fragment.showSearchList(fragment.binding.etInput.getText().toString().trim());
        }
    }
}
