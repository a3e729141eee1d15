package unnamed;

/** The frozen options of a preview use case. */
public final class PreviewSettings extends UseCaseSettings {
    public PreviewSettings(FrozenBundle options) {
        super(options);
    }
}
