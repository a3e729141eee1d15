package unnamed;

import org.json.JSONObject;

/** The answer of a site-list request (kind 6 popular sites, 7 recommended sites) for its manager. */
public final class ApiCallback extends ResponseCallback {
    public final RecommendSitesManager manager;
    public final byte kind;

    public ApiCallback(RecommendSitesManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        manager.onFetched((JSONObject) value);
    }

    @Override
    public void onFailure(Exception e) {
        // the cached (or built-in) list stays
    }
}
