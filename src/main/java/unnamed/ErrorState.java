package unnamed;

/** The state an observable holds after it failed: the error instead of a value. */
public final class ErrorState {
    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "[ErrorState: " + error + "]";
    }
}
