/*
 * Binds layout A to typed fields for a LinearLayout root holding two ImageViews, a FrameLayout and
 * three TextViews. inflate builds the tree and passes the root to bind. bind looks up six children
 * in the order Z, i0, X4, X5, A6, V8. It either constructs the binding through the private
 * constructor or throws a NullPointerException with the full resource name of the first id it
 * cannot find.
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

public final class ActivityHideMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * This is a child found by the id X4, separate from the LinearLayout root that getRoot returns.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private ActivityHideMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull FrameLayout frameLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.frameLayout = frameLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The fixed order of lookups decides which id the exception reports. For example, if X4 and A6
   * are both missing, X4 is named because it is searched third and A6 fifth. The root is cast to
   * LinearLayout only after all six lookups succeed, so a root of the wrong type fails with
   * ClassCastException only when every child is present.
   */
  @NonNull
  public static ActivityHideMainBinding bind(@NonNull View rootView) {
    // Break out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup means that after a break, id holds the id whose search
      // returned null.
      id = R.id.Z;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.X4;
      // The assignment casts to FrameLayout, so a view with id X4 that has another type throws
      // ClassCastException here rather than being reported as missing.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.X5;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.A6;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ActivityHideMainBinding((LinearLayout) rootView, firstImage, secondImage,
          frameLayout, firstText, secondText, thirdText);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. If attachToParent is true, parent must not
    // be null, and addView runs before bind, so a missing child is reported after the view has
    // already been added.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
