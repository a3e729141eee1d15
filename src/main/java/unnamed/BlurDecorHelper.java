package unnamed;

import android.app.Activity;

/** The blur algorithm of the main screen's bar; it needs a GPU renderer this host lacks. */
public final class BlurDecorHelper {
    public final Activity activity;

    public BlurDecorHelper(Activity activity) {
        this.activity = activity;
    }
}
