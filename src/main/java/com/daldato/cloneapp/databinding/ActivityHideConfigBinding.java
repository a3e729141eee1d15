/*
 * Binds layout y to typed fields for a LinearLayout root holding an ImageView, three SwitchCompat
 * toggles and a TextView. inflate builds the tree and passes its root to bind. bind resolves the
 * five children in the order Z, u5, v5, w5, V8 and either returns the binding or throws a
 * NullPointerException with the resource name of the first id that has no view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

public final class ActivityHideConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Found by the id u5; the three switch fields are resolved one after another, so a missing u5 is
   * reported before any problem with v5 or w5.
   */
  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final SwitchCompat thirdSwitch;

  @NonNull
  public final TextView textView;

  private ActivityHideConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch,
      @NonNull SwitchCompat thirdSwitch, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns only when all five children exist below rootView. The root is cast to LinearLayout
   * after the lookups, so a root of the wrong type throws ClassCastException only when every child
   * is present.
   */
  @NonNull
  public static ActivityHideConfigBinding bind(@NonNull View rootView) {
    // Break out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Z;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.u5;
      // The assignment casts to SwitchCompat, so a view with id u5 that is not a SwitchCompat
      // throws ClassCastException here instead of leaving the block through break.
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.v5;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.w5;
      SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      // V8 is looked up last, so if it and any earlier id are both missing, the earlier id is the
      // one reported.
      id = R.id.V8;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityHideConfigBinding((LinearLayout) rootView, imageView, firstSwitch,
          secondSwitch, thirdSwitch, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHideConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root, which bind needs.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
