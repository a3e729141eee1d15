/*
 * Holds the views of a web page screen, with its loading and error layouts, in final fields so the
 * activity reaches each view directly. The constructor only stores what it is given, and getRoot
 * returns the FrameLayout passed first, which ViewBinding callers use as the content view.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of JiFenWebViewActivity, found by its inflateBinding. */
public final class StubWebViewHolder implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout errorLayout;
    public final LinearLayout loadingLayout;
    public final LinearLayout loadingContent;
    public final ProgressBar progressBar;
    public final TextView retryText;
    public final WebView webView;

    /**
     * Nothing is checked for null here, so whoever builds the holder must pass views found in the
     * inflated layout.
     */
    public StubWebViewHolder(FrameLayout rootView, LinearLayout errorLayout, LinearLayout loadingLayout, LinearLayout loadingContent, ProgressBar progressBar, TextView retryText, WebView webView) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.loadingContent = loadingContent;
        this.progressBar = progressBar;
        this.retryText = retryText;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
