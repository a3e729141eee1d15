/*
 * Binds the splash activity layout's views into final fields. inflate() inflates the layout
 * without a parent, then looks up each required child by ID in a fixed order. The first missing
 * view aborts through the labeled block, and its resource name is reported. A binding is built
 * only when all eight child views are found, with the inflated root cast to FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.R;

public final class SplashScreenBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout loadingView;

  public final ImageView logoView;

  public final FrameLayout root;

  public final ImageView shadowView;

  public final LinearLayout noNetworkLayout;

  public final LinearLayout phoneDescLayout;

  public final View progressView;

  public final View shimmerView;

  public final TextView retryButton;

  /**
   * Stores the views as given, without null checks; inflate() performs those checks before calling
   * this.
   */
  public SplashScreenBinding(FrameLayout rootView, FrameLayout loadingView,
      ImageView logoView, ImageView shadowView,
      LinearLayout noNetworkLayout, LinearLayout phoneDescLayout,
      View progressView, View shimmerView, TextView retryButton) {
    this.root = rootView;
    this.loadingView = loadingView;
    this.logoView = logoView;
    this.shadowView = shadowView;
    this.noNetworkLayout = noNetworkLayout;
    this.phoneDescLayout = phoneDescLayout;
    this.progressView = progressView;
    this.shimmerView = shimmerView;
    this.retryButton = retryButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static SplashScreenBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_splash_activity, null, false);
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Breaking out of this block jumps to the error report; the block never ends normally, because
    // its last step returns.
    missingId: {
      id = R.id.iv_loading;
      FrameLayout loadingView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView logoView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.iv_splash_shadow;
      ImageView shadowView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.ll_no_networks;
      LinearLayout noNetworkLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.ll_per_phone_desc;
      LinearLayout phoneDescLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (phoneDescLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      View progressView = ViewFinder.findChildViewById(id, rootView);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.loading_shimmer;
      View shimmerView = ViewFinder.findChildViewById(id, rootView);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.tv_btn_retry;
      TextView retryButton = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (retryButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout.
      return new SplashScreenBinding((FrameLayout) rootView, loadingView, logoView, shadowView,
          noNetworkLayout, phoneDescLayout, progressView, shimmerView, retryButton);
    }
    // Example: if shadowView is missing, id still holds R.id.iv_splash_shadow, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If fail returns normally, the caller receives null and must handle it.
    ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
