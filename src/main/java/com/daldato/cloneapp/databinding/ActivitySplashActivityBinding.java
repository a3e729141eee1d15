/*
 * Binds layout R.layout.W, rooted in a FrameLayout, to an image, a title TextView and two
 * LinearLayouts. inflate creates the tree detached and attaches it only on request, then bind
 * resolves the four children in order. bind throws with the name of the first view missing, and
 * otherwise builds the binding through the private constructor.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

public final class ActivitySplashActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout firstContainer;

  /**
   * Parameter order follows bind's lookups, and the two LinearLayouts share a type. Swapping them
   * by position would compile but wire the wrong containers.
   */
  private ActivitySplashActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView logoImage, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // If R.id.c1 and R.id.a4 are found but R.id.h4 is not, id is left at R.id.h4 and the error
    // names that resource.
    missingId: {
      id = R.id.c1;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.a4;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.h4;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.r6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise it throws
      // ClassCastException after all lookups succeed.
      return new ActivitySplashActivityBinding((FrameLayout) rootView, logoImage, firstContainer,
          secondContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
