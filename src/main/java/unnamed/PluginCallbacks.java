package unnamed;

public interface PluginCallbacks {
    default PluginConfig getConfig() {
        return null;
    }

    default void onEvent(PluginEvent pluginEvent) {
    }

    default byte[] getData() {
        return null;
    }
}
