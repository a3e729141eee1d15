package unnamed;

/** One load: the key it is filed under and the fetcher doing it. */
public final class RequestHolder {
    public final RequestSource source;
    public final ResourceFetcher fetcher;

    public RequestHolder(RequestSource source, ResourceFetcher fetcher) {
        this.source = source;
        this.fetcher = fetcher;
    }
}
