package unnamed;

/** The version of the cached-code layout: each version keeps its files and keys apart. */
public final class VersionConfig {
    public final short version;

    public VersionConfig(short version) {
        this.version = version;
    }
}
