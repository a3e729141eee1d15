/*
 * Binds layout R.layout.U to typed fields: a search EditText, an IndexableLayout from the
 * indexablerv library, a RecyclerView, three icons, two LinearLayouts and a FrameLayout. inflate
 * builds the view tree detached and attaches it only on request, then bind resolves the nine child
 * views in a fixed order. The first view not found ends binding with a NullPointerException that
 * names its resource. Otherwise the private constructor stores all nine plus the LinearLayout
 * root.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

import me.yokeyword.indexablerv.IndexableLayout;

public final class ActivitySelectBeClonedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns a generic result that is cast to the declared type on assignment.
   * The view under R.id.P must therefore be an IndexableLayout or a subclass, or binding throws
   * ClassCastException.
   */
  @NonNull
  public final IndexableLayout indexableList;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * The order is the same as bind's lookups. Three parameters are ImageViews, so swapping their
   * positions here or in the call would not fail to compile; it would wire the wrong icons.
   */
  private ActivitySelectBeClonedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull IndexableLayout indexableList,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.indexableList = indexableList;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.contentFrame = contentFrame;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBeClonedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBeClonedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, because inflate is told not to attach. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBeClonedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    // Lookups run from R.id.y to R.id.d5. If, say, R.id.w4 is absent, the six earlier lookups have
    // already succeeded, id equals R.id.w4, and control jumps to the throw below.
    missingId: {
      id = R.id.y;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.P;
      IndexableLayout indexableList = ViewBindings.findChildViewById(rootView, id);
      if (indexableList == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.D0;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.c1;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.P3;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.w4;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.X4;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.d5;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // This runs only after all nine lookups succeed. The root must be a LinearLayout for the
      // cast to pass.
      return new ActivitySelectBeClonedBinding((LinearLayout) rootView, searchInput, indexableList,
          firstIcon, secondIcon, thirdIcon, firstContainer, secondContainer, contentFrame, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
