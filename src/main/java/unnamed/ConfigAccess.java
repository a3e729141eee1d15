package unnamed;

/** Reads options from the config it holds. */
public interface ConfigAccess {
    OptionConfig getConfig();

    int getIntOption();

    default Object getOption(Object key) {
        return getConfig().retrieveOption(key);
    }

    default Object getOption(Object key, Object fallback) {
        OptionConfig config = getConfig();
        return config.containsOption(key) ? config.retrieveOption(key) : fallback;
    }
}
