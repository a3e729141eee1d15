package unnamed;

/** The refresh interval of a banner, read under this object's lock. */
public final class RefreshSettings {
    public int interval;

    public RefreshSettings(int interval) {
        this.interval = interval;
    }
}
