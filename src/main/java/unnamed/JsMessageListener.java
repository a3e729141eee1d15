package unnamed;

/** Takes the messages an ad web view's page sends under one name (AdWebView.addMessageListener). */
public interface JsMessageListener {
}
