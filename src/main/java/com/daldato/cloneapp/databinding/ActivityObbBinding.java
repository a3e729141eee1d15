/*
 * Binds the LinearLayout-rooted layout R.layout.J to an ImageView, a RecyclerView and two
 * TextViews. The inflate overloads build the tree and call bind. bind finds each child by ID in
 * order and throws NullPointerException naming the first absent one.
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

public final class ActivityObbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Uses the same ID, R.id.e5, as listRecycler in the main binding. Each bind searches only the
   * root it is given, so the same ID in both layouts does not collide.
   */
  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  private ActivityObbBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull RecyclerView listRecycler, @NonNull TextView titleText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.listRecycler = listRecycler;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObbBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObbBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. For example, it is R.id.U6 when iconImage and
    // listRecycler exist but titleText does not.
    missingId: {
      id = R.id.Z;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.e5;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.U6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.k7;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ActivityObbBinding((LinearLayout) rootView, iconImage, listRecycler, titleText,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
