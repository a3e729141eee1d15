package unnamed;

import android.content.Context;
import android.content.Intent;

/** A broadcast receiver a plugin registered at run time, reached by its binder token. */
public interface PluginReceiver {
    void onReceive(Context context, Intent intent);
}
