package unnamed;

import android.graphics.Color;

/** The scrims of the light bar style: a light one for the light theme, a dark one for night mode. */
public final class InsetBounds {
    public static final int FLAG_COLOR_HOLO_LIGHT_BORDER = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int FLAG_COLOR_HOLO_LIGHT_CONTENT = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private InsetBounds() {
    }
}
