package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends VersionUtils {
    public final TextAppearance textView;

    public final FontCallback callback;

    public TypefaceCallback (TextAppearance textView, FontCallback callback) {
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public final void onFailed(final int reason) {
        this.textView.fontLoaded = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onLoaded(final Typeface typeface) {
        Typeface newTypeface =  Typeface.create(typeface, this.textView.textStyle);
        this.textView.typeface = newTypeface;
        this.textView.fontLoaded = true;
        this.callback.onFontRetrieved(newTypeface, false);
    }
}
