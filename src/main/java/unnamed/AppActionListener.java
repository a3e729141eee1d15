package unnamed;

import android.view.View;

import com.daldato.cloneapp.MainActivity;

/** A tap on a clone's tile on the main screen, 0 on its icon, 1 on its name: the clone opens. */
public final class AppActionListener implements View.OnClickListener {
    public final DetectVideoAdapter adapter;
    public final ChaosPlugInfo info;
    public final byte kind;

    public AppActionListener(DetectVideoAdapter adapter, ChaosPlugInfo info, byte kind) {
        this.adapter = adapter;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) adapter.host).openPlugin(info);
    }
}
