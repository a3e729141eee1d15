package unnamed;

/**
 * Privacy-space wide clone options set on the privacy space settings screen: fzfk (anti-ban
 * protection), notz (no notifications) and no_task (hidden from recent tasks). Each is kept in
 * Prefs and read back on the next launch.
 */
public final class PrivacySpaceOptions {
    private static final PrivacySpaceOptions INSTANCE = new PrivacySpaceOptions();

    public static PrivacySpaceOptions getInstance() {
        return INSTANCE;
    }

    public boolean isFzfkEnabled() {
        return Prefs.getInt("PS_FZFK", 0) == 1;
    }

    public void setFzfkEnabled(boolean enabled) {
        Prefs.putInt(enabled ? 1 : 0, "PS_FZFK");
    }

    public boolean isNoTzEnabled() {
        return Prefs.getInt("PS_NOTZ", 0) == 1;
    }

    public void setNoTzEnabled(boolean enabled) {
        Prefs.putInt(enabled ? 1 : 0, "PS_NOTZ");
    }

    public boolean isNoTaskEnabled() {
        return Prefs.getInt("PS_NO_TASK", 0) == 1;
    }

    public void setNoTaskEnabled(boolean enabled) {
        Prefs.putInt(enabled ? 1 : 0, "PS_NO_TASK");
    }

    /** Called when the privacy space is deleted: its options go back to off. */
    public void clearPrivacySpace() {
        setFzfkEnabled(false);
        setNoTzEnabled(false);
        setNoTaskEnabled(false);
    }
}
