package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A row of the browser's search-engine popup: kind 0 Google, 1 DuckDuckGo, 2 Baidu, 3 Bing,
 * 4 Yahoo, 5 Yandex. The choice is stored and the popup closes.
 */
public final class EngineClickListener implements View.OnClickListener {
    static final String[] ENGINES = {"Google", "DuckDuckGo", "Baidu", "Bing", "Yahoo", "Yandex"};
    public final BrowserHomeFragment fragment;
    public final PopupWindow popup;
    public final byte kind;

    public EngineClickListener(BrowserHomeFragment fragment, PopupWindow popup, byte kind) {
        this.fragment = fragment;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        fragment.saveSearchEngine(ENGINES[kind]);
        popup.dismiss();
    }
}
