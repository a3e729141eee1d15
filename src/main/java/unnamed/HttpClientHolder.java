package unnamed;

/** The one HTTP client of the app. */
public final class HttpClientHolder {
    public static final HttpClient client = new HttpClient();

    private HttpClientHolder() {
    }
}
