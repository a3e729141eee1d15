package unnamed;

/** The state of one ad load: loading or not, and the error it ended with. */
public class AdLoadState {
    private boolean loading;
    private Throwable error;

    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    public synchronized void setError(Throwable error) {
        this.error = error;
    }

    public synchronized Throwable getError() {
        return error;
    }
}
