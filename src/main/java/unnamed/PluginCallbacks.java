/*
 * Optional plugin callbacks whose defaults return null or do nothing, so an implementer overrides
 * only what it needs.
 */
package unnamed;

public interface PluginCallbacks {
    default PluginConfig getConfig() {
        return null;
    }

    default void onEvent(MetadataValues pluginEvent) {
    }

    default byte[] getData() {
        return null;
    }
}
