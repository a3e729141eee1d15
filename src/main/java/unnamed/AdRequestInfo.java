package unnamed;

/** Which request, which ad source and which adapter (by key) one mediation load is for. */
public class AdRequestInfo {
    public final AdTransaction transaction;
    public final AdResponse response;
    public final String adapterKey;

    public AdRequestInfo(AdTransaction transaction, AdResponse response, String adapterKey) {
        this.transaction = transaction;
        this.response = response;
        this.adapterKey = adapterKey;
    }
}
