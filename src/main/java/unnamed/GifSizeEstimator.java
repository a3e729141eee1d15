package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.welrovex.chaosapp.application.BLYApplication;
import java.util.ArrayList;

/**
 * Estimates a GIF's file size from its size, frame rate, duration and speed: bytes per pixel per
 * frame times pixels times frames. The ratio is the average of the last measured ones (kept in
 * preferences); singlePassFallback is set while the 256-colour single pass encoder is used, whose
 * files are not measured.
 */
public final class GifSizeEstimator {
    public static final Object ratioLock = new Object();
    /** Bytes per pixel per frame before anything was measured. */
    public static final float DEFAULT_RATIO = 0.12f;
    public static volatile boolean singlePassFallback;
    public static volatile float averageRatio = -1f;

    private GifSizeEstimator() {
    }

    private static SharedPreferences prefs() {
        return BLYApplication.instance.getSharedPreferences("gif_size_ratio", Context.MODE_PRIVATE);
    }

    /** The duration the GIF plays: a speed of 2 halves it; a speed of 0 or less counts as 1. */
    public static double effectiveDurationMs(long durationMs, float speed) {
        return speed > 0f ? durationMs / (double) speed : durationMs;
    }

    public static long estimate(int width, int height, int frameRate, long durationMs, float speed) {
        long frames = Math.max(1L, Math.round(effectiveDurationMs(durationMs, speed) / 1000.0 * frameRate));
        float ratio = averageRatio;
        if (ratio <= 0f) {
            synchronized (ratioLock) {
                ratio = average(loadRatios());
                averageRatio = ratio;
            }
        }
        return (long) ((double) width * height * frames * ratio);
    }

    /** The measured ratios, oldest first. */
    public static ArrayList loadRatios() {
        ArrayList list = new ArrayList();
        String stored = prefs().getString("ratios", "");
        for (String part : stored.split(",")) {
            if (!part.isEmpty()) {
                try {
                    list.add(Float.valueOf(part));
                } catch (NumberFormatException e) {
                    // a damaged entry is skipped
                }
            }
        }
        return list;
    }

    public static void saveRatios(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        for (Object value : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        prefs().edit().putString("ratios", sb.toString()).apply();
    }

    /** The mean of the ratios, or DEFAULT_RATIO when there are none. */
    public static float average(ArrayList list) {
        if (list.isEmpty()) {
            return DEFAULT_RATIO;
        }
        double sum = 0;
        for (Object value : list) {
            sum += (Float) value;
        }
        return (float) (sum / list.size());
    }
}
