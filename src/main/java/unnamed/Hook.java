package unnamed;

/** Per-package hook of a clone process (kept in AppHookRegistry by package name). */
public interface Hook {
    /** Runs when the package's application is about to be made. */
    void onAppStart();

    /** Runs once the application exists, with its class loader. */
    void onClassLoaderReady(ClassLoader classLoader);
}
