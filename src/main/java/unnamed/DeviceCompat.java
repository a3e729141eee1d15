/*
 * Thin static wrappers over Android platform calls for stream volume, typeface weight and italics,
 * and display-cutout layout.
 */
package unnamed;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DeviceCompat {
    public static int getMinVolume(AudioManager audioManager) {
        // Stream type 3 is AudioManager.STREAM_MUSIC.
        return audioManager.getStreamMinVolume(3);
    }

    public static Typeface createTypeface(int i) {
        return Typeface.create(Typeface.DEFAULT, i, false);
    }

    public static Typeface createTypefaceWithItalic(int i, boolean z) {
        return Typeface.create(Typeface.DEFAULT, i, z);
    }

    public static Typeface createNormalTypeface(Typeface typeface) {
        // Weight 400 is the regular weight; createMediumTypeface below uses 500, and neither sets
        // italic.
        return Typeface.create(typeface, 400, false);
    }

    public static void getSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    /**
     * Takes effect only once these params are applied to a window.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static Typeface createMediumTypeface(Typeface typeface) {
        return Typeface.create(typeface, 500, false);
    }
}
