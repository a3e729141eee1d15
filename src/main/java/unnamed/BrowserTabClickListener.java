package unnamed;

import android.view.View;

/**
 * A click on a browser tab in the tab list: kind 0 switches to the tab, kind 1 closes it. The
 * list is redrawn after either.
 */
public final class BrowserTabClickListener implements View.OnClickListener {
    public final MultiViewTypeAdapter adapter;
    public final MediaEntry tab;
    public final byte kind;

    public BrowserTabClickListener(MultiViewTypeAdapter adapter, MediaEntry tab, byte kind) {
        this.adapter = adapter;
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TabManager manager = TabManager.getInstance();
        if (kind == 0) {
            manager.switchTab(tab.type, false);
        } else {
            manager.closeTab(tab.type);
        }
        adapter.notifyDataSetChanged();
    }
}
