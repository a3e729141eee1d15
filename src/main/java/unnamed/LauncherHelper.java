package unnamed;

/** Prepares pinned shortcuts: nothing needs preparing on this Android. */
public final class LauncherHelper {
    private LauncherHelper() {
    }

    public static void init() {
    }
}
