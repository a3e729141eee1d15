/*
 * Gives typed access to the views of layout s so callers use fields instead of repeated id
 * lookups. Either inflate overload inflates that layout and passes the root to bind; callers that
 * already have the view tree call bind directly. bind casts the root to FrameLayout, finds
 * twenty-two required children by id in a fixed order, and builds the instance through the private
 * constructor. If a child is missing, bind throws a NullPointerException that names its id, so no
 * instance is ever returned with a null field. Every field is final and set once, and the class
 * keeps no other state.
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
import com.daldato.cloneapp.privacyspace.browser.comm.NonSwipeableViewPager;

/**
 * The constructor is private, so every instance comes from bind, and its fields stay fixed for the
 * life of the binding.
 */
public final class ActivityFileTransferSenderBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout. It is kept private and exposed only through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind does not look this up among the children; it casts the root itself, so this field and
   * getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Stores views that bind has already resolved and checked for null. It does no lookup or check
   * of its own, so it depends on bind passing twenty-three non-null views.
   */
  private ActivityFileTransferSenderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull LinearLayout sixthLayout,
      @NonNull LinearLayout seventhLayout, @NonNull LinearLayout eighthLayout,
      @NonNull FrameLayout frameLayout, @NonNull PhotoView photoView,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.frameLayout = frameLayout;
    this.photoView = photoView;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that was handed to bind, which is the view an activity or parent container
   * would host.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every child below rootView or throws. The children are searched in order from
   * firstImage to viewPager, so if several are missing, the message names the earliest one in that
   * order.
   */
  @NonNull
  public static ActivityFileTransferSenderBinding bind(@NonNull View rootView) {
    // Break out with the id of the first required view that is missing.
    int id;
    // The block ends in a return, so the statements after it run only when a break has left it
    // because a lookup came back null.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view message.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // id is assigned before each lookup, so when a break leaves the block it still holds the id
      // that was not found.
      id = R.id.Z;
      // findChildViewById returns null when no view with this id exists below rootView. The
      // declared local type decides the cast, so a view of another class with this id throws
      // ClassCastException at this assignment.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.S0;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.z1;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.A1;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.h3;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.Q3;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.z4;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.B4;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.D4;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.I4;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.O4;
      LinearLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = R.id.Q4;
      LinearLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      id = R.id.X4;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.b5;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.h5;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v6;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.l8;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.J8;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.O8;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.z9;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all twenty-two lookups have found a view. The root is passed
      // both as rootView and as rootLayout, so both fields refer to one FrameLayout.
      return new ActivityFileTransferSenderBinding((FrameLayout) rootView, rootLayout, firstImage,
          secondImage, thirdImage, fourthImage, firstLayout, secondLayout, thirdLayout,
          fourthLayout, fifthLayout, sixthLayout, seventhLayout, eighthLayout, frameLayout,
          photoView, recyclerView, firstText, secondText, thirdText, fourthText, fifthText,
          viewPager);
    }
    // getResourceName turns the numeric id into a full resource name of the form
    // package:type/entry, which keeps the message readable. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised here, when binding, rather than later when code first uses an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with a null parent and does not attach. Without a parent, the inflater cannot turn
   * the root's layout attributes into layout params, so whoever adds the view later decides its
   * size.
   */
  @NonNull
  public static ActivityFileTransferSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params that suit that parent type, even when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityFileTransferSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so inflate returns the inflated root rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.s, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child turns out to be missing the exception is thrown with
    // the view already added to the parent.
    return bind(root);
  }
}
