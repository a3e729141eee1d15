package unnamed;

import android.net.Uri;

/**
 * Passes a consent form web view's events on: load errors to errorListener, and the page's
 * "consent://" action URLs (consent://…?action=…&args=…) to actionListener.
 */
public final class WebErrorDispatcher {
    public interface ErrorListener {
        void onError(FormException exception);
    }

    public interface ActionListener {
        void onAction(String action, String args);
    }

    public ErrorListener errorListener;
    public ActionListener actionListener;

    public WebErrorDispatcher(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /** An action URL from the form page; one without an action is reported as an error. */
    public final void handleConsentUrl(String url) {
        Uri uri = Uri.parse(url);
        String action = uri.getQueryParameter("action");
        if (action == null || action.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(new FormException(1, "Bad consent URL: " + url));
            }
            return;
        }
        if (actionListener != null) {
            actionListener.onAction(action, uri.getQueryParameter("args"));
        }
    }
}
