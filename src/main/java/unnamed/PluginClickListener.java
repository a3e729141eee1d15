package unnamed;

import android.view.View;
import com.daldato.cloneapp.MainActivity;

/** A click on a clone's logo (kind 0) or name (kind 1) on the main screen opens the clone. */
public final class PluginClickListener implements View.OnClickListener {
    public final MultiViewTypeAdapter adapter;
    public final ChaosPlugInfo plugin;
    public final byte kind;

    public PluginClickListener(MultiViewTypeAdapter adapter, ChaosPlugInfo plugin, byte kind) {
        this.adapter = adapter;
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) adapter.host).openPlugin(plugin);
    }
}
