package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawables by resource id, tinted and themed as the context asks. */
public final class DrawableManager {
    private static DrawableManager instance;

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int resId) {
        return androidx.core.content.ContextCompat.getDrawable(context, resId);
    }
}
