package unnamed;

import android.graphics.Typeface;

/** Told when a requested font has loaded or failed to. */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    void onFontRetrievalFailed(int reason);
}
