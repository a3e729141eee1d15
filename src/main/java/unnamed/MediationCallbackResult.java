package unnamed;

/** What a loaded mediation ad reports its events to: the load's listener. */
public final class MediationCallbackResult {
    public final MediationListener listener;

    public MediationCallbackResult(MediationListener listener) {
        this.listener = listener;
    }
}
