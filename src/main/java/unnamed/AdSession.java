package unnamed;

/**
 * An ad's session on its web view: the request being served (and its response) and the task
 * waiting for it. start and detach tell the web view the session began or ended.
 */
public class AdSession extends SessionBase {
    public AdWebView webView;
    public AdRequest currentRequest;
    public Object currentResponse;
    public Cancelable pendingTask;
    public boolean started;

    public AdSession(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void detach() {
        started = false;
        Cancelable task = pendingTask;
        if (task != null) {
            task.cancel();
            pendingTask = null;
        }
        currentRequest = null;
        currentResponse = null;
    }
}
