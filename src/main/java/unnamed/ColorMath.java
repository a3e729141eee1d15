package unnamed;

/** Colour arithmetic: alpha, blending, and a per-thread XYZ scratch array. */
public final class ColorMath {
    /** A double[3] per thread for XYZ conversions. */
    public static final ThreadLocal xyzCache = new ThreadLocal();

    private ColorMath() {
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** fg drawn over bg. */
    public static int blendColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
