package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether only FIPS-approved algorithms may be used; this app does not restrict itself. */
public final class FipsMode {
    private static final java.util.concurrent.atomic.AtomicBoolean restricted = new java.util.concurrent.atomic.AtomicBoolean(false);

    private FipsMode() {
    }

    public static boolean isEnabled() {
        return restricted.get();
    }

    public static void setEnabled(boolean enabled) {
        restricted.set(enabled);
    }
}
