/*
 * Gathers view lookups for the bindings, drawable-to-bitmap conversion, duration text, list
 * reshaping for hooked service calls and MPEG audio frame sizing, all as stateless static methods.
 * Many public names are aliases that forward to one implementation, so changing findChildViewById,
 * formatSeconds or fromList changes every alias too. toList and fromList work as a pair: one
 * unwraps a ParceledListSlice result into a List, the other wraps an edited List back into the
 * shape the original call returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ParceledListSlice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * View lookups used by the bindings (a child of a root by id), small view show/hide helpers,
 * duration text, and the list/ParceledListSlice conversions of the service hooks.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The first view with this id among the descendants of root (root itself not included). */
    public static View findChildViewById(int id, View root) {
        // A view that is not a ViewGroup has no children to search, so it yields null even when
        // its own id matches.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // findViewById checks each direct child and then that child's subtree, so the search
            // runs depth first in child order and the first match wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * find, findById, findView, findChildView and findChild all forward unchanged to
     * findChildViewById.
     */
    public static View find(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findById(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The context is ignored; the result is the same as the one-argument form.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
        return drawableToBitmap(drawable);
    }

    /** Seconds (as the media lists keep them) as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(float seconds) {
        // Rounds to the nearest second first, so 59.6 becomes 60 and shows 01:00. formatTime
        // truncates the same value to 59 and shows 00:59.
        return formatSeconds(Math.round(seconds));
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(double seconds) {
        return formatSeconds((long) seconds);
    }

    /**
     * Splits the count into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5 and
     * prints 1:02:05, while 125 prints 02:05. Locale.US keeps the digits ASCII.
     */
    private static String formatSeconds(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static void showView(View view, Activity owner) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view, Activity owner) {
        view.setVisibility(View.GONE);
    }

    public static void showPreview(View view, Activity owner) {
        view.setVisibility(View.VISIBLE);
    }

    public static void bind(View view, Activity owner) {
        view.setVisibility(View.VISIBLE);
    }

    /** Leaves the preview: the view goes away. */
    public static void attachListener(View view, Activity owner) {
        view.setVisibility(View.GONE);
    }

    /**
     * True while the activity is not finishing.
     */
    public static boolean checkReady(Activity owner) {
        return !owner.isFinishing();
    }

    /** The list inside a ParceledListSlice, or the list itself. */
    public static List toList(Object value) {
        // Any other type, including null, gives null rather than an empty list.
        if (value instanceof ParceledListSlice) {
            return ((ParceledListSlice) value).getList();
        }
        return value instanceof List ? (List) value : null;
    }

    public static <T> List<T> extractList(Object value) {
        return toList(value);
    }

    /** The list in the form the call answers with: a ParceledListSlice where the original was one. */
    public static Object fromList(Object original, Method method, List list) {
        // Wraps the list when the original result was a slice. It also wraps when the hooked
        // method declares ParceledListSlice, or a subtype of it, as its return type, which covers
        // a null original. Otherwise the plain list is returned.
        boolean slice = original instanceof ParceledListSlice
                || (method != null && ParceledListSlice.class.isAssignableFrom(method.getReturnType()));
        return slice ? new ParceledListSlice(list) : list;
    }

    public static Object rebuildResult(Object original, Method method, List list) {
        return fromList(original, method, list);
    }

    public static Object rebuildList(Object original, Method method, List list) {
        return fromList(original, method, list);
    }

    /**
     * Sizes a hash map so expectedSize entries fit under a 0.75 load factor: 12 gives 12 / 0.75 +
     * 1 = 17. Sizes below 3 just add one, so 2 gives 3. From 2^30 upward the result caps at
     * Integer.MAX_VALUE instead of overflowing.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }

    /**
     * Indexed by the header's two rate bits, values 0 to 2. getFrameSize halves the chosen rate
     * for version 2 and quarters it for version 0.
     */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    /**
     * Each bitrate table has 14 entries, read at bitrateIndex minus one, because indexes 0 and 15
     * are rejected before any lookup.
     */
    private static final int[] BITRATES_V1_L1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] BITRATES_V2_L1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] BITRATES_V1_L2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] BITRATES_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    /** The size in bytes of the MPEG audio frame this 4-byte header starts, or -1 if it is none. */
    public static int getFrameSize(int header) {
        // The top 11 bits must all be set, the frame sync; any other header returns -1 at once.
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        // Unsigned shifts extract the two-bit version and layer, the four-bit bitrate index and
        // the two-bit rate index. For header 0xFFFB9064 these are 3, 1, 9 and 0.
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int rateIndex = (header >>> 10) & 3;
        // These are the values the tables cannot serve. Rejecting them here keeps the array reads
        // below in range.
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES[rateIndex];
        if (version == 2) {
            sampleRate /= 2;
        } else if (version == 0) {
            sampleRate /= 4;
        }
        int padding = (header >>> 9) & 1;
        if (layer == 3) {
            int bitrate = version == 3 ? BITRATES_V1_L1[bitrateIndex - 1] : BITRATES_V2_L1[bitrateIndex - 1];
            // Layer value 3 counts in four-byte units. Version 3 with index 1 at 44100 gives 12 *
            // 32 * 1000 / 44100 = 8, then times 4 gives 32 bytes.
            return (12 * bitrate * 1000 / sampleRate + padding) * 4;
        }
        int bitrate = version == 3 ? (layer == 2 ? BITRATES_V1_L2[bitrateIndex - 1] : BITRATES_V1_L3[bitrateIndex - 1])
                : BITRATES_V2[bitrateIndex - 1];
        if (version == 3) {
            // For 0xFFFB9064, index 9 picks 128 from BITRATES_V1_L3 at 44100, so 144 * 128000 /
            // 44100 gives 417 bytes with no padding.
            return 144 * bitrate * 1000 / sampleRate + padding;
        }
        // Versions 2 and 0 share BITRATES_V2, and layer value 1 uses 72 instead of 144. For
        // example, version 2, layer 1, index 8 at 22050 gives 72 * 64000 / 22050 = 208.
        return (layer == 1 ? 72 : 144) * bitrate * 1000 / sampleRate + padding;
    }
}
