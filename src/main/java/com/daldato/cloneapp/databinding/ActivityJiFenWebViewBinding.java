/*
 * Binds the FrameLayout-rooted layout R.layout.G to an ImageView, a LinearLayout, a ProgressBar
 * and a WebView. inflate builds the tree and hands it to bind. bind looks up the four children in
 * order and throws NullPointerException naming the first one missing; otherwise every field is
 * non-null.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

public final class ActivityJiFenWebViewBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout rather than a LinearLayout, and getRoot is narrowed to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final WebView webView;

  private ActivityJiFenWebViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout toolbarLayout, @NonNull ProgressBar loadingBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.toolbarLayout = toolbarLayout;
    this.loadingBar = loadingBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiFenWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiFenWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. When attachToParent is
    // true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiFenWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the ID just searched. For example, it is R.id.a5 when the
    // ProgressBar is absent but backIcon and toolbarLayout exist.
    missingId: {
      id = R.id.c1;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.P3;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.a5;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.A9;
      // A view with R.id.A9 that is not a WebView fails at this assignment with
      // ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityJiFenWebViewBinding((FrameLayout) rootView, backIcon, toolbarLayout,
          loadingBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
