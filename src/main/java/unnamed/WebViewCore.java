package unnamed;

/** The web view engine under an ad web view. */
public interface WebViewCore {
}
