/*
 * Binds a LinearLayout-rooted layout inflated from R.layout.E to two ImageViews, a VideoPlayerView
 * and two TextViews. inflate builds the tree and calls bind, which checks each child in order and
 * stops at the first missing one, so a constructed binding has every reference non-null. It looks
 * up R.id.Z, R.id.o0, R.id.h6 and R.id.V8, as the binding for R.layout.D does, and adds R.id.c5
 * for the player.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;

public final class ActivityHowToDownloadNew2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Typed as VideoPlayerView, so the view carrying R.id.c5 must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final VideoPlayerView videoPlayer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private ActivityHowToDownloadNew2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull VideoPlayerView videoPlayer, @NonNull TextView titleText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.videoPlayer = videoPlayer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToDownloadNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToDownloadNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent. When
    // attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToDownloadNew2Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID whose lookup returned null, so the first absent view wins.
    // For example, a layout lacking both R.id.c5 and R.id.h6 reports R.id.c5, because that ID is
    // checked first.
    missingId: {
      id = R.id.Z;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.o0;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.c5;
      VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.h6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivityHowToDownloadNew2Binding((LinearLayout) rootView, firstImage, secondImage,
          videoPlayer, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
