package unnamed;

/** Holds the current remote config (active or default set); null until one is there. */
public final class ConfigContainer {
    public volatile ConfigValues current;

    public final ConfigValues getCurrent() {
        return current;
    }
}
