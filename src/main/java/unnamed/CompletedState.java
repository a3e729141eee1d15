package unnamed;

/** The state of a resumed continuation: its result and, for an idempotent resume, the token used. */
public final class CompletedState {
    public final Object result;
    public final Object idempotentResume;

    public CompletedState(Object result, Object idempotentResume) {
        this.result = result;
        this.idempotentResume = idempotentResume;
    }
}
