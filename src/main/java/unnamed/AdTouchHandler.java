package unnamed;

/** The client handling an ad web view's touches and page events. */
public interface AdTouchHandler {
}
