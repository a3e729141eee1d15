package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** Tells whether the resources are in night (dark) mode. */
public final class ResourceCheck {
    public static final ResourceCheck INSTANCE = new ResourceCheck();

    private ResourceCheck() {
    }

    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
