package unnamed;

/** Hosts an ad web view and takes the results of the scripts run in it. */
public interface AdWebViewHost {
    void onResult(String result);
}
