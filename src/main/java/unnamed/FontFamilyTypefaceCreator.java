/*
 * Builds Typefaces with the platform Font and FontFamily builders, from resource font entries,
 * from fonts opened through a ContentResolver, or from a single resource font. The first two paths
 * gather every font that loads into one family. They then ask CustomFallbackBuilder for the style
 * of the family member closest to the requested style bits. A font that fails with IOException is
 * skipped, any other failure yields null, and null is also returned when no font loads.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FontFamilyTypefaceCreator extends Preconditions3 {
    /**
     * Bit 1 of i asks for bold and bit 2 for italic. The member with the smallest styleDistance
     * wins, and ties keep the earliest font.
     */
    public static Font pickBestFont(FontFamily fontFamily, int i) {
        // The requested style is weight 700 or 400, with slant 1 (italic) or 0 (upright).
        FontStyle fontStyle = new FontStyle(((i & 1) != 0 ? 700 : 400) << 0, (i & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i2 = 1; i2 < fontFamily.getSize(); i2++) {
            Font font2 = fontFamily.getFont(i2);
            int styleDistance2 = styleDistance(fontStyle, font2.getStyle());
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // Example: a request for 700 italic scores 3 + 2 = 5 against 400 upright and 2 against 700
        // upright. The integer division means weights less than 100 apart, such as 750 and 700,
        // count as equal.
        return (Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100) + (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2);
    }

    @Override // unnamed.Preconditions3
    public final Typeface createFromFamilyEntry(Context context, FontFamilyEntry fontFamilyEntry, Resources resources, int i) {
        try {
            FontFamily.Builder builder = null;
            // The first font that builds starts the family builder and later ones are added to it;
            // an entry that throws IOException is left out.
            for (FontFileEntry fontFileEntry : fontFamilyEntry.entries) {
                try {
                    Font build = new Font.Builder(resources, fontFileEntry.resourceId).setWeight(fontFileEntry.weight).setSlant(fontFileEntry.italic ? 1 : 0).setTtcIndex(fontFileEntry.ttcIndex).setFontVariationSettings(fontFileEntry.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException unused) {
                }
            }
            // A null builder means no font loaded, so the method falls through to return null.
            if (builder != null) {
                FontFamily build2 = builder.build();
                return new Typeface.CustomFallbackBuilder(build2).setStyle(pickBestFont(build2, i).getStyle()).build();
            }
        } catch (Exception unused2) {
        }
        return null;
    }

    @Override // unnamed.Preconditions3
    public final Typeface createFromFontEntries(Context context, FontEntry[] fontEntryArr, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontEntry fontEntry : fontEntryArr) {
                try {
                    // Each descriptor is opened read-only. If building the font throws, the
                    // descriptor is closed and the error rethrown. An IOException then only skips
                    // this entry, while any other exception reaches the outer catch and the method
                    // returns null.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontEntry.uri, "r", null);
                    if (openFileDescriptor != null) {
                        try {
                            Font build = new Font.Builder(openFileDescriptor).setWeight(fontEntry.weight).setSlant(fontEntry.italic ? 1 : 0).setTtcIndex(fontEntry.ttcIndex).build();
                            if (builder == null) {
                                builder = new FontFamily.Builder(build);
                            } else {
                                builder.addFont(build);
                            }
                        } catch (Throwable th) {
                            try {
                                openFileDescriptor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        openFileDescriptor.close();
                    }
                } catch (IOException unused) {
                }
            }
            if (builder != null) {
                FontFamily build2 = builder.build();
                return new Typeface.CustomFallbackBuilder(build2).setStyle(pickBestFont(build2, i).getStyle()).build();
            }
        } catch (Exception unused2) {
        }
        return null;
    }

    @Override // unnamed.Preconditions3
    public final Typeface createFromResourceFont(Context context, Resources resources, int i, String str, int i2) {
        try {
            Font build = new Font.Builder(resources, i).build();
            // A one-font family is built, and the typeface takes its style from that font's own
            // style.
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(build).build()).setStyle(build.getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }
}
