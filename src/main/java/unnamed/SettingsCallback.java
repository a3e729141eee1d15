package unnamed;

/**
 * Told the ads settings (a JSON text) once they are fetched: each adapter named in them is recorded
 * as ready; a failure marks the initialization failed. Either way the init promise completes.
 */
public final class SettingsCallback {
    public final MobileAdsInitializer initializer;

    public SettingsCallback(MobileAdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onSuccess(Object settings) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(String.valueOf(settings));
            org.json.JSONObject adapters = json.optJSONObject("adapters");
            if (adapters != null) {
                java.util.Iterator keys = adapters.keys();
                while (keys.hasNext()) {
                    String name = (String) keys.next();
                    initializer.addStatus(0, name, "", true);
                }
            }
            initializer.initPromise.complete(Boolean.TRUE);
        } catch (org.json.JSONException e) {
            onFailure(e);
        }
    }

    public void onFailure(Throwable error) {
        synchronized (initializer) {
            initializer.initFailed = true;
        }
        initializer.initPromise.complete(Boolean.FALSE);
    }
}
