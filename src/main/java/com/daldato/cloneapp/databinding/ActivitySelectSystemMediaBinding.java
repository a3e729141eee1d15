/*
 * Binds layout R.layout.V, whose root is a FrameLayout, to typed fields that include a PhotoView
 * from the photoview library and a RecyclerView. inflate creates the tree detached, adds it to a
 * parent only on request, and hands the root to bind. bind first takes the root itself as
 * contentFrame, then resolves thirteen children in a fixed order and throws naming the first one
 * missing. On success the private constructor stores the root twice, as rootView and as
 * contentFrame, along with the children.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.daldato.cloneapp.R;

public final class ActivitySelectSystemMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root FrameLayout itself, not a child, so it and getRoot refer to one object.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final FrameLayout sixthContainer;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final LinearLayout fifthContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Parameters follow bind's lookup order. With three ImageViews and five LinearLayouts of the
   * same type, a swapped argument would compile and bind the wrong view.
   */
  private ActivitySelectSystemMediaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull LinearLayout thirdContainer,
      @NonNull LinearLayout fourthContainer, @NonNull LinearLayout fifthContainer,
      @NonNull FrameLayout sixthContainer, @NonNull RecyclerView itemList,
      @NonNull PhotoView photoView, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.sixthContainer = sixthContainer;
    this.itemList = itemList;
    this.photoView = photoView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSystemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSystemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means bind always gets the FrameLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSystemMediaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // Every lookup sets id first, so a break leaves the missing view's ID in id. The cast just
    // below sets no id, because it looks nothing up.
    missingId: {
      // The cast runs before any lookup. A root that is not a FrameLayout therefore fails with
      // ClassCastException before any missing-view check.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.Z;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.S0;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.c1;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.p3;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.P3;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.s4;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.O4;
      LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.Q4;
      LinearLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = R.id.X4;
      FrameLayout sixthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixthContainer == null) {
        break missingId;
      }

      // The view found under R.id.b5 must be a PhotoView or a subclass, because the generic lookup
      // result is cast to the declared type on assignment.
      id = R.id.b5;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.h5;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.i6;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Casting the same root a second time cannot fail here, since the cast at the top of the
      // block already succeeded.
      return new ActivitySelectSystemMediaBinding((FrameLayout) rootView, contentFrame, firstIcon,
          secondIcon, thirdIcon, firstContainer, secondContainer, thirdContainer, fourthContainer,
          fifthContainer, sixthContainer, itemList, photoView, firstText, secondText);
    }
    // The resource name comes from the numeric ID left by the failed lookup. If R.id.h5 were
    // missing, for example, the message would name that list's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
