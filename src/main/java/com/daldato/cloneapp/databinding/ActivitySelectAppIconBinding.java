/*
 * Binds the views of layout R.layout.T to typed fields. The inflate methods inflate the layout and
 * pass its root to bind. bind looks up four child views in order and either throws, naming the
 * first missing one, or builds the binding with all four through the private constructor, which
 * only bind calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

public final class ActivitySelectAppIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView iconList;

  /**
   * Parameter order differs from field order. bind passes its arguments by position in this order.
   */
  private ActivitySelectAppIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout iconLayout, @NonNull RecyclerView iconList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.iconLayout = iconLayout;
    this.iconList = iconList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind always receives the layout's
    // own root, never the parent.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAppIconBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // id tracks the view being searched. For example, a list missing under R.id.e5 leaves id equal
    // to R.id.e5 for the error message.
    missingId: {
      id = R.id.Z;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.P3;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.e5;
      RecyclerView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.T5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivitySelectAppIconBinding((LinearLayout) rootView, iconImage, iconLayout,
          iconList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
