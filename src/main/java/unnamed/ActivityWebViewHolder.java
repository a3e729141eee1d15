/*
 * Binds the web page screen's views: inflate builds the layout and looks up each view by id, and
 * the constructor just stores them for the screen to use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daldato.cloneapp.R;

/** View binding of WebViewActivity's layout (title bar, web view, loading and error views). */
public final class ActivityWebViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final TextView titleView;
    public final WebView webView;
    public final LinearLayout loadingView;
    public final LinearLayout container;
    public final LinearLayout errorView;
    public final TextView retryView;

    public ActivityWebViewHolder(LinearLayout root, ImageView backButton, TextView titleView, WebView webView,
                                 LinearLayout loadingView, LinearLayout container, LinearLayout errorView, TextView retryView) {
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.webView = webView;
        this.loadingView = loadingView;
        this.container = container;
        this.errorView = errorView;
        this.retryView = retryView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root itself. The
     * root is cast to LinearLayout, which throws if the layout's top view is anything else.
     * findViewById results are not checked, so an id absent from the layout leaves that field
     * null. container takes the view with id ll_loading_content.
     */
    public static ActivityWebViewHolder inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_web_view, null, false);
        return new ActivityWebViewHolder((LinearLayout) view, view.findViewById(R.id.iv_back), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.webview), view.findViewById(R.id.ll_loading), view.findViewById(R.id.ll_loading_content),
                view.findViewById(R.id.ll_error), view.findViewById(R.id.tv_retry));
    }
}
