package unnamed;

/** Holds the page-state provider of a web view that DelegatingWebViewClient (mode 1) reports to. */
public final class ListenerHolder {
    public CombinedProvider provider;
}
