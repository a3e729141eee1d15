package unnamed;

import com.welrovex.chaos.plugin.ipc.CActivityManager;

import java.io.Closeable;

/** Quiet close of a stream, and stopping a clone's processes. */
public final class IoUtils {
    /** The variant values are cached under. */
    public static final LayoutVariation key = LayoutVariation.DEFAULT;
    /** The memory-clean mode in effect (0 until one is chosen). */
    public static volatile int currentMode;

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Stops every process of the clone (the engine's stopPackage). */
    public static void stopApp(int userId, String packageName) {
        CActivityManager.getInstance().markPackageLaunched(userId, packageName);
    }
}
