/*
 * Binds the FrameLayout-rooted layout R.layout.I to a BlurView, an ImageView, an EditText, three
 * FrameLayouts, six more ImageViews, three LinearLayouts, two RecyclerViews, two TextViews and
 * three plain Views. inflate builds the tree and calls bind, which checks twenty-two child IDs in
 * order and throws NullPointerException naming the first one absent. adContainer is not looked up:
 * bind fills it with the root, so adContainer and getRoot return the same object.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the same object as adContainer; getRoot narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the BlurView library class, so the view found under R.id.j must be a BlurView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout middleContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView navIconOne;

  @NonNull
  public final ImageView navIconTwo;

  @NonNull
  public final ImageView navIconThree;

  @NonNull
  public final ImageView navIconFour;

  @NonNull
  public final ImageView navIconFive;

  @NonNull
  public final ImageView navIconSix;

  @NonNull
  public final LinearLayout sectionLayoutOne;

  @NonNull
  public final LinearLayout sectionLayoutTwo;

  @NonNull
  public final LinearLayout sectionLayoutThree;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * This is not a separate child. Calls made through adContainer, such as changing visibility or
   * adding children, act on the whole layout root.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView gridRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * This and the next two fields are typed as plain View, so any view class carrying R.id.n9,
   * R.id.p9 or R.id.r9 satisfies bind.
   */
  @NonNull
  public final View spacerOne;

  @NonNull
  public final View spacerTwo;

  @NonNull
  public final View spacerThree;

  /**
   * Private; bind passes the root twice, once as rootView and once as adContainer.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView searchIcon, @NonNull EditText searchInput,
      @NonNull FrameLayout topContainer, @NonNull FrameLayout middleContainer,
      @NonNull FrameLayout bottomContainer, @NonNull ImageView navIconOne,
      @NonNull ImageView navIconTwo, @NonNull ImageView navIconThree,
      @NonNull ImageView navIconFour, @NonNull ImageView navIconFive, @NonNull ImageView navIconSix,
      @NonNull LinearLayout sectionLayoutOne, @NonNull LinearLayout sectionLayoutTwo,
      @NonNull LinearLayout sectionLayoutThree, @NonNull RecyclerView listRecycler,
      @NonNull FrameLayout adContainer, @NonNull RecyclerView gridRecycler,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View spacerOne,
      @NonNull View spacerTwo, @NonNull View spacerThree) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.topContainer = topContainer;
    this.middleContainer = middleContainer;
    this.bottomContainer = bottomContainer;
    this.navIconOne = navIconOne;
    this.navIconTwo = navIconTwo;
    this.navIconThree = navIconThree;
    this.navIconFour = navIconFour;
    this.navIconFive = navIconFive;
    this.navIconSix = navIconSix;
    this.sectionLayoutOne = sectionLayoutOne;
    this.sectionLayoutTwo = sectionLayoutTwo;
    this.sectionLayoutThree = sectionLayoutThree;
    this.listRecycler = listRecycler;
    this.adContainer = adContainer;
    this.gridRecycler = gridRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    this.spacerThree = spacerThree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the root rather than parent. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A break jumps past the constructor to the throw with id still
    // holding the failed ID, so only the first absence among the twenty-two checks is reported,
    // even if several views are missing.
    missingId: {
      id = R.id.j;
      // A view that carries R.id.j but is not a BlurView fails at this assignment with
      // ClassCastException instead of reaching the null check.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.y;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.B;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.F;
      FrameLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.H;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.e0;
      ImageView navIconOne = ViewBindings.findChildViewById(rootView, id);
      if (navIconOne == null) {
        break missingId;
      }

      id = R.id.j0;
      ImageView navIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (navIconTwo == null) {
        break missingId;
      }

      id = R.id.n0;
      ImageView navIconThree = ViewBindings.findChildViewById(rootView, id);
      if (navIconThree == null) {
        break missingId;
      }

      id = R.id.D0;
      ImageView navIconFour = ViewBindings.findChildViewById(rootView, id);
      if (navIconFour == null) {
        break missingId;
      }

      id = R.id.E0;
      ImageView navIconFive = ViewBindings.findChildViewById(rootView, id);
      if (navIconFive == null) {
        break missingId;
      }

      id = R.id.F0;
      ImageView navIconSix = ViewBindings.findChildViewById(rootView, id);
      if (navIconSix == null) {
        break missingId;
      }

      id = R.id.d4;
      LinearLayout sectionLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutOne == null) {
        break missingId;
      }

      id = R.id.w4;
      LinearLayout sectionLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutTwo == null) {
        break missingId;
      }

      id = R.id.y4;
      LinearLayout sectionLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutThree == null) {
        break missingId;
      }

      id = R.id.e5;
      // This is the last lookup before the adContainer step. That step does no search and so can
      // never send control to the missing-view path.
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      FrameLayout adContainer = (FrameLayout) rootView;

      // The lookups resume with R.id.n5. The FrameLayout cast just above has already run, so a
      // root of another type fails there, before any later lookup.
      id = R.id.n5;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      id = R.id.l7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.T8;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.n9;
      View spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = R.id.p9;
      View spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      id = R.id.r9;
      View spacerThree = ViewBindings.findChildViewById(rootView, id);
      if (spacerThree == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded and the root cast held. rootView supplies
      // both the first argument and the eighteenth, adContainer.
      return new ActivityMainBinding((FrameLayout) rootView, blurView, searchIcon, searchInput,
          topContainer, middleContainer, bottomContainer, navIconOne, navIconTwo, navIconThree,
          navIconFour, navIconFive, navIconSix, sectionLayoutOne, sectionLayoutTwo,
          sectionLayoutThree, listRecycler, adContainer, gridRecycler, titleText, subtitleText,
          spacerOne, spacerTwo, spacerThree);
    }
    // For example, "Missing required view with ID: com.daldato.cloneapp:id/j" when the blur view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
