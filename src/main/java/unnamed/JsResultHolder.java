package unnamed;

/**
 * Carries a script result back to the ad web view host, if one is still attached.
 */
public final class JsResultHolder {
    public AdWebViewHost host;

    public JsResultHolder(AdWebViewHost host) {
        this.host = host;
    }
}
