package unnamed;

/** Signal source for the app's own package information. */
public final class AppInfoSignal {
    public final String packageName;
    public final String versionName;

    public AppInfoSignal() {
        this(null, null);
    }

    public AppInfoSignal(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
