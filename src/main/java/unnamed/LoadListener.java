package unnamed;

/** Told how a web load ended: success, or the error code, its description and the failing URL. */
public interface LoadListener {
    void onResult(boolean success, int event, String description, String failingUrl);
}
