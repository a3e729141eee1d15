package unnamed;

/** The configuration of one camera use case (preview, analysis, capture). */
public interface UseCaseConfig {
}
