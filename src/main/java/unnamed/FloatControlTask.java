package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;

/**
 * Steps of the floating control panel. 0 (background thread): loads the clones and shows them
 * in the panel's list. 1 (posted once the panel is added): gives the panel focus so back closes
 * it.
 */
public final class FloatControlTask implements Runnable {
    public final SystemFloatWindow floatWindow;
    public final byte kind;

    public FloatControlTask(SystemFloatWindow floatWindow, byte kind) {
        this.floatWindow = floatWindow;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            View panel = (View) floatWindow.migrationHolder;
            if (panel != null) {
                panel.requestFocus();
            }
            return;
        }
        ArrayList clones = new ArrayList();
        try {
            for (Object entry : ConfigManager.getInstance().loadPackages(true)) {
                ChaosPlugInfo info = (ChaosPlugInfo) entry;
                if (info != null && info.packageName != null) {
                    clones.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Object adapter = floatWindow.migrationVersions;
            if (adapter instanceof MultiViewTypeAdapter && floatWindow.migrationHolder != null) {
                ((MultiViewTypeAdapter) adapter).items = clones;
                ((MultiViewTypeAdapter) adapter).notifyDataSetChanged();
            }
        });
    }
}
