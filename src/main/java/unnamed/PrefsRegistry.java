package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Where preference-backed flags (StateHolder) read from: current is the preferences in use, null
 * until they are opened; while suppressed is set, reading before that is an error.
 */
public final class PrefsRegistry {
    public static final AtomicReference current = new AtomicReference();
    public static final AtomicReference suppressed = new AtomicReference();

    private PrefsRegistry() {
    }

    /** From now on flags read from prefs. */
    public static void open(PrefsHolder prefs) {
        current.set(prefs);
    }
}
