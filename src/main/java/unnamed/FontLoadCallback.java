package unnamed;

import android.graphics.Typeface;

/** Told when a requested font has been retrieved (or could not be). */
public abstract class FontLoadCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    /** reason: the font provider's failure code. */
    public void onFontRetrievalFailed(int reason) {
    }

    /** A late-initialized property was read before it was set. */
    public static void throwUninitializedProperty(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
