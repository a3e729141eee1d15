package unnamed;

/** One ad request in flight: the request and the settings it was made under. */
public class AdTransaction {
    public final RequestFactory2 request;

    public AdTransaction(RequestFactory2 request) {
        this.request = request;
    }
}
