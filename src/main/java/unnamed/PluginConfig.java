package unnamed;

/** One clone's entry in a saved list: its user, package and an extra value ("userId@PY@packageName@PY@extra"). */
public final class PluginConfig {
    public int userId;
    public String packageName;
    public String extra;

    public PluginConfig() {
    }

    public PluginConfig(int userId, String packageName, String extra) {
        this.userId = userId;
        this.packageName = packageName;
        this.extra = extra;
    }
}
