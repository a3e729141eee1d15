package unnamed;

/** Builds the settings of a use case from its options. */
public interface UseCaseSettingsBuilder {
    UseCaseSettings buildSettings();
}
