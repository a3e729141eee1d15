/*
 * Picks a display and derives a landscape preview Size from its real size, bounded by a
 * quirk-based fallback for small screens and a 1920x1080 area cap. One shared instance is created
 * lazily under double-checked locking. getDisplay chooses the display, computePreviewSize measures
 * and adjusts it, and getCachedPreviewSize keeps that result in a volatile field after the first
 * call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Size;
import android.view.Display;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;

import java.util.Locale;

public final class DisplaySizeHelper {
    public static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
    public static final Size SMALL_PREVIEW_SIZE = new Size(320, 240);
    public static final Size DEFAULT_PREVIEW_SIZE = new Size(640, 480);
    /**
     * Volatile so that the double-checked locking in getInstance reads a fully built instance.
     */
    public static volatile DisplaySizeHelper instance = null;
    public static final Object LOCK = new Object();
    public final DisplayManager displayManager;

    /**
     * Null until the first call to getCachedPreviewSize fills it.
     */
    public volatile Size cachedPreviewSize = null;
    public final QuirkLookup quirks = new QuirkLookup((byte) 8);
    public final CameraDeviceWrapper smallDisplayQuirks = new CameraDeviceWrapper((byte) 5);

    public DisplaySizeHelper(Context context) {
        displayManager = (DisplayManager) context.getSystemService("display");
    }

    /**
     * Only the context given on the first call is used; contexts passed on later calls are
     * ignored.
     */
    public static DisplaySizeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DisplaySizeHelper(context);
                }
            }
        }
        return instance;
    }

    // State 1 is Display.STATE_OFF
    public static Display findLargestDisplay(Display[] displays, boolean skipOffDisplays) {
        // Keeps the first display with the strictly largest real pixel area, and with
        // skipOffDisplays it passes over displays in state 1. Starting at -1 lets even a zero-area
        // display be chosen. The result is null for an empty array or when every display is
        // skipped.
        Display display = null;
        int largestArea = -1;
        for (Display candidate : displays) {
            if (!skipOffDisplays || candidate.getState() != 1) {
                Point point = new Point();
                candidate.getRealSize(point);
                int area = point.x * point.y;
                if (area > largestArea) {
                    display = candidate;
                    largestArea = area;
                }
            }
        }
        return display;
    }

    public final Size computePreviewSize() {
        Point point = new Point();
        getDisplay(false).getRealSize(point);
        Size size = new Size(point.x, point.y);
        Size baseSize = SizeMath.BASE_SIZE;
        // A display smaller in area than 320x240 is replaced by a per-model size when
        // SmallDisplaySizeQuirk is present and lists the upper-cased model, and otherwise by
        // 640x480.
        if (size.getWidth() * size.getHeight() < SizeMath.area(SMALL_PREVIEW_SIZE)) {
            size = (SmallDisplaySizeQuirk) smallDisplayQuirks.value != null
                    ? (Size) SmallDisplaySizeQuirk.a.get(Build.MODEL.toUpperCase(Locale.US)) : null;
            if (size == null) {
                size = DEFAULT_PREVIEW_SIZE;
            }
        }
        // Swaps the sides so that width is the longer one, e.g. a 1080x2400 portrait screen
        // becomes 2400x1080.
        if (size.getHeight() > size.getWidth()) {
            size = new Size(size.getHeight(), size.getWidth());
        }
        Size maxSize = MAX_PREVIEW_SIZE;
        // The cap compares area, not each side: 2400x1080 (2,592,000 pixels) exceeds 1920x1080
        // (2,073,600), so the whole size becomes 1920x1080.
        if (size.getWidth() * size.getHeight() > maxSize.getWidth() * maxSize.getHeight()) {
            size = maxSize;
        }
        // With ExtraCroppingQuirk present, its size for argument 1 replaces the result only if its
        // area is larger, so the result can go above the cap.
        if ((ExtraCroppingQuirk) quirks.value != null) {
            Size croppedSize = ExtraCroppingQuirk.b(1);
            if (croppedSize != null && croppedSize.getWidth() * croppedSize.getHeight() > size.getWidth() * size.getHeight()) {
                size = croppedSize;
            }
        }
        return size;
    }

    public final Display getDisplay(boolean skipOffDisplays) {
        Display[] displays = displayManager.getDisplays();
        // A single display is returned directly, and its state is not checked.
        if (displays.length == 1) {
            return displays[0];
        }
        Display largestDisplay = findLargestDisplay(displays, skipOffDisplays);
        // If the state filter rules out every display, the search runs again without it so that a
        // display is still found.
        if (largestDisplay == null && skipOffDisplays) {
            largestDisplay = findLargestDisplay(displays, false);
        }
        if (largestDisplay != null) {
            return largestDisplay;
        }
        Logger.logWarning("No display can be found from the input display manager!");
        return null;
    }

    public final Size getCachedPreviewSize() {
        if (this.cachedPreviewSize != null) {
            return this.cachedPreviewSize;
        }
        this.cachedPreviewSize = computePreviewSize();
        return this.cachedPreviewSize;
    }
}
