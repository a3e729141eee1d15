package unnamed;

/** The frozen options of a camera use case. */
public class UseCaseSettings {
    public static final String CAPTURE_TYPE = "camerax.core.useCase.captureType";
    public final FrozenBundle options;

    public UseCaseSettings(FrozenBundle options) {
        this.options = options;
    }
}
