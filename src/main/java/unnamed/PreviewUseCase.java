package unnamed;

/** The camera preview use case; its class is the target class a preview configuration names. */
public final class PreviewUseCase {
    public final UseCaseSettings settings;

    public PreviewUseCase(UseCaseSettings settings) {
        this.settings = settings;
    }
}
