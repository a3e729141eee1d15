package unnamed;

/** Passes a consent form web view's load errors to its listener. */
public final class WebErrorDispatcher {
    public interface ErrorListener {
        void onError(FormException exception);
    }

    public ErrorListener errorListener;

    public WebErrorDispatcher(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
