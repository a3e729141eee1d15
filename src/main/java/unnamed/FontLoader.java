/*
 * Resolves a Typeface for a cache key, first from an in-memory cache and otherwise by fetching
 * font entries through UiUtils.fetchFonts and building one through FontFamilies.impl. Every
 * outcome is wrapped in a TypefaceResult holding either the typeface or an integer code: -1 when
 * the package is not found, -2 when the fetch reports failure, 1 when no entries come back, -3 for
 * a negative entry code or a null typeface, otherwise the first non-zero entry code. Only
 * successful typefaces are cached, so a failed key is fetched again on the next call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {

    /**
     * Shared by all callers and keyed by the caller-supplied key; created with a capacity argument
     * of 16.
     */
    public static final LruCache2 typefaceCache = new LruCache2(16);

    public static final ThreadPoolExecutor fetchExecutor;

    static {
        RejectPolicy defaultHandler = new RejectPolicy((byte) 3);

        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // With no core threads, a maximum of one and an unbounded queue, the pool never grows past
        // one worker, so queued tasks run one at a time on a thread started on demand.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 10000, unit, workQueue, defaultHandler);
        // Lets that worker exit after the 10000 ms keep-alive instead of lingering while idle.
        pool.allowCoreThreadTimeOut(true);
        fetchExecutor = pool;
    }

    public static final Object lock = new Object();

    public static final Handle requestRegistry = new Handle();

    /**
     * Fetches the font from the underlying provider and returns the result.
     *
     * @param key         Cache key of the typeface.
     * @param context     Context of the caller.
     * @param style       Style passed when building the typeface.
     */
    public static TypefaceResult fetchFont(final String key,
                                           final Context context,
                                           final AdInfo crashHandle,
                                           final int style) {
        // Check in-memory cache.
        Object base = typefaceCache.get(key);
        Typeface cached = (Typeface) base;
        if (cached != null) {
            return new TypefaceResult(cached);
        }

        FontResult result;
        try {
            result = UiUtils.fetchFonts(context, crashHandle);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }

        FontEntry[] fontFiles = (FontEntry[]) result.value;
        boolean failed = result.failed;

        int resultCode;
        if (!failed) {
            if (fontFiles == null || fontFiles.length == 0) {
                // no font files were returned
                resultCode = 1;
            } else {
                resultCode = 0;
                // Entries are checked in order and the first non-zero code wins: for codes [0, 2,
                // -1] the loop stops at 2 and the result is 2.
                for (FontEntry file : fontFiles) {
                    int fileResultCode = file.resultCode;
                    if (fileResultCode != 0) {
                        // fail fast if a single file fails so that the error code is
                        // propagated up.
                        if (fileResultCode < 0) {
                            resultCode = -3;
                        } else {
                            resultCode = fileResultCode;
                        }
                        break;
                    }
                }
            }
        } else {
            resultCode = -2;
        }

        if (resultCode != 0) {
            return new TypefaceResult(resultCode);
        }

        Typeface typeface = FontFamilies.impl.createTypeface(context, fontFiles, style);

        if (typeface == null) {
            return new TypefaceResult(-3);
        }

        // Update in-memory cache.
        typefaceCache.put(key, typeface);
        return new TypefaceResult(typeface);
    }
}
