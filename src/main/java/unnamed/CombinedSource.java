package unnamed;

/** The primary source, backed by the secondary one. */
public final class CombinedSource {
    public final PrimarySource primary;
    public final SecondarySource secondary;

    public CombinedSource(PrimarySource primary, SecondarySource secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
