package unnamed;

/**
 * Listens for changes of the components the engine knows (ActivityManagerCache.listeners), told
 * when a package's components were parsed again.
 */
public interface ComponentListener {
    void onComponentsChanged(String packageName);
}
