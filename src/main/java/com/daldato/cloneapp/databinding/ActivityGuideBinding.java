/*
 * Binds layout v to typed fields for a FrameLayout root that holds two TextViews. Both inflate
 * overloads end in bind, which finds the ids S5 and W8 in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * If both ids are missing, the message names S5 because it is searched first. The root is cast
   * to FrameLayout only after both texts are found, so a root of any other type throws
   * ClassCastException at that point.
   */
  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Break out with the id of the first required view that is missing.
    int id;
    // Each break leaves this block with id still set to the lookup that returned null, and that id
    // feeds the exception below.
    missingId: {
      id = R.id.S5;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.W8;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ActivityGuideBinding((FrameLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException. Passing a
    // parent without attaching still gives the root layout params that suit that parent.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
