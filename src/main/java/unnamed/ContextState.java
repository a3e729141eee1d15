package unnamed;

import android.content.Context;

/**
 * The context the ad components were started with.
 */
public final class ContextState {
    public final Context context;

    public ContextState(Context context) {
        this.context = context;
    }
}
