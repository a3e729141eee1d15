package unnamed;

/** The publisher's web view that receives ad (AFMA) events as JSON. */
public interface PublisherWebView {
    void dispatchAfmaEvent(String json);
}
