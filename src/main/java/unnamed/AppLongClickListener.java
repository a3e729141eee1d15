package unnamed;

import android.view.View;

import com.daldato.cloneapp.MainActivity;

/**
 * A long press on a main-screen tile. 1: a clone's tile, its menu opens. 0: the tools tile, which
 * has no menu, so the press goes on.
 */
public final class AppLongClickListener implements View.OnLongClickListener {
    public final DetectVideoAdapter adapter;
    public final ChaosPlugInfo info;
    public final byte kind;

    public AppLongClickListener(DetectVideoAdapter adapter, ChaosPlugInfo info, byte kind) {
        this.adapter = adapter;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // no menu while the tiles are being reordered: the long press picks the tile up
        if (kind == 0 || ((MainActivity) adapter.host).locationEditMode) {
            return false;
        }
        ((MainActivity) adapter.host).showAppMenu(info, view);
        return true;
    }
}
