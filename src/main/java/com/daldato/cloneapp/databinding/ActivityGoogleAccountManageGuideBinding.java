/*
 * Binds layout u to typed fields for a LinearLayout root that has one TextView and one ImageView.
 * inflate builds the tree and bind looks up both children, throwing a NullPointerException with
 * the resource name of whichever id is missing first.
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

public final class ActivityGoogleAccountManageGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  private ActivityGoogleAccountManageGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the id k first and then Z, so if both are missing the message names k. The root is
   * cast to LinearLayout only once both lookups succeed, so a wrong root type surfaces as
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityGoogleAccountManageGuideBinding bind(@NonNull View rootView) {
    // Break out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.k;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActivityGoogleAccountManageGuideBinding((LinearLayout) rootView, textView,
          imageView);
    }
    // getResourceName converts the id still held in id into a readable name; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityGoogleAccountManageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleAccountManageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, is returned and bound.
    // Adding it to the parent is done by hand when attachToParent asks for it.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
