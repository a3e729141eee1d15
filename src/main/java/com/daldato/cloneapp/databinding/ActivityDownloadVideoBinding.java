/*
 * Gives callers typed access to the views of one inflated screen layout, so they can use fields
 * instead of repeated id lookups. The usual path is inflate, which builds the layout and then
 * passes its root to bind. bind resolves every required child by id in a fixed order and stops at
 * the first one that is absent. A second public constructor takes views the caller has already
 * looked up and fills a separate set of alias fields, several of which point at the same view
 * objects as other fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.daldato.cloneapp.R;

public final class ActivityDownloadVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. When built by bind, this is the same object as viewPager2Container.
   */
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView ic0;

  @NonNull
  public final ImageView ic1;

  @NonNull
  public final ImageView ic2;

  @NonNull
  public final ImageView ic3;

  @NonNull
  public final LinearLayout shmSh01;

  @NonNull
  public final LinearLayout shmSh02;

  @NonNull
  public final LinearLayout shmSh03;

  @NonNull
  public final LinearLayout shmSh04;

  @NonNull
  public final LinearLayout shmSh05;

  @NonNull
  public final LinearLayout shmSh06;

  @NonNull
  public final LinearLayout shmSh07;

  @NonNull
  public final LinearLayout shmSh08;

  @NonNull
  public final LinearLayout shmSh09;

  @NonNull
  public final LinearLayout shmSh10;

  @NonNull
  public final LinearLayout shmSh11;

  @NonNull
  public final PhotoView subsamplingScaleImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvDownloadHint;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final FrameLayout viewPager2Container;

  /** The bottom navigation bar (ll_bottom); the album hides it while it is in edit mode. */
  public LinearLayout llBottom;

  /**
   * Stores each view exactly as given and does no lookups itself. bind calls it with views that
   * have already been checked for null. It never touches llBottom or the alias fields.
   */
  private ActivityDownloadVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ImageView ic0, @NonNull ImageView ic1,
      @NonNull ImageView ic2, @NonNull ImageView ic3, @NonNull LinearLayout shmSh01,
      @NonNull LinearLayout shmSh02, @NonNull LinearLayout shmSh03, @NonNull LinearLayout shmSh04,
      @NonNull LinearLayout shmSh05, @NonNull LinearLayout shmSh06,
      @NonNull LinearLayout shmSh07, @NonNull LinearLayout shmSh08,
      @NonNull LinearLayout shmSh09, @NonNull LinearLayout shmSh10,
      @NonNull LinearLayout shmSh11, @NonNull PhotoView subsamplingScaleImageView,
      @NonNull FrameLayout viewPager2Container, @NonNull TextView titleTextView,
      @NonNull TextView tvDownloadHint, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.ic0 = ic0;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.shmSh01 = shmSh01;
    this.shmSh02 = shmSh02;
    this.shmSh03 = shmSh03;
    this.shmSh04 = shmSh04;
    this.shmSh05 = shmSh05;
    this.shmSh06 = shmSh06;
    this.shmSh07 = shmSh07;
    this.shmSh08 = shmSh08;
    this.shmSh09 = shmSh09;
    this.shmSh10 = shmSh10;
    this.shmSh11 = shmSh11;
    this.subsamplingScaleImageView = subsamplingScaleImageView;
    this.viewPager2Container = viewPager2Container;
    this.titleTextView = titleTextView;
    this.tvDownloadHint = tvDownloadHint;
    this.viewPager2 = viewPager2;
  }

  /**
   * The views under the names DownloadVideoActivity and the preview code read them by. Set only by
   * the public constructor.
   */
  public ImageView ivDetailBack;
  /**
   * These are plain public fields with no final modifier, so callers may reassign them after
   * construction.
   */
  public LinearLayout llBtnDetailDel, llBtnDetailMenu, llBtnDetailRevert, llNavHome, llNavMenu, llNavPrivacyAlbum, llNavTabs, llViewDetail;
  public PhotoView photoView;
  public TextView tvNewVideoCount;
  public ViewPager2 viewPager;
  public PhotoView previewImage;
  public LinearLayout previewLayout, previewTopBar, previewBottomBar, previewToolbar;
  public ImageView previewMark;
  public TextView tvTabCount;

  /**
   * The form DownloadVideoActivity builds it in from its own lookups in activity_download_video;
   * iv_move_need_vip, which it checks but does not pass, is found again here.
   */
  public ActivityDownloadVideoBinding(FrameLayout rootView, ImageView ivDetailBack,
      ImageView ivNavHome, ImageView ivNavPrivacyAlbum, ImageView ivNavTabs, LinearLayout llBottom,
      LinearLayout llBtnDetailDel, LinearLayout llBtnDetailMenu, LinearLayout llBtnDetailRevert,
      LinearLayout llNavHome, LinearLayout llNavMenu, LinearLayout llNavPrivacyAlbum,
      LinearLayout llNavTabs, LinearLayout llViewDetail, LinearLayout llViewDetailBottom,
      LinearLayout llViewDetailTop, PhotoView photoView, FrameLayout rootLayout,
      TextView tvNewVideoCount, TextView tvTabCount, ViewPager2 viewPager) {
    // The third argument is looked up directly on rootView with findViewById, which returns null
    // when no view with that id exists under it; in that case the null is what gets stored.
    this(rootView, ivDetailBack, (ImageView) rootView.findViewById(R.id.iv_move_need_vip), ivNavHome,
        ivNavPrivacyAlbum, ivNavTabs, llBottom, llBtnDetailDel, llBtnDetailMenu, llBtnDetailRevert,
        llNavHome, llNavMenu, llNavPrivacyAlbum, llNavTabs, llViewDetail, llViewDetailBottom,
        llViewDetailTop, photoView, rootLayout, tvNewVideoCount, tvTabCount, viewPager);
    this.ivDetailBack = ivDetailBack;
    this.llBottom = llBottom;
    this.llBtnDetailDel = llBtnDetailDel; this.llBtnDetailMenu = llBtnDetailMenu; this.llBtnDetailRevert = llBtnDetailRevert;
    this.llNavHome = llNavHome; this.llNavMenu = llNavMenu; this.llNavPrivacyAlbum = llNavPrivacyAlbum; this.llNavTabs = llNavTabs;
    this.llViewDetail = llViewDetail;
    this.photoView = photoView;
    this.tvNewVideoCount = tvNewVideoCount;
    this.viewPager = viewPager;
    // The preview fields are second names for views already held: previewImage is photoView,
    // previewLayout is llViewDetail and previewToolbar is llBtnDetailMenu. A change made through
    // either name acts on the same view.
    this.previewImage = photoView;
    this.previewLayout = llViewDetail;
    this.previewTopBar = llViewDetailTop;
    this.previewBottomBar = llViewDetailBottom;
    this.previewToolbar = llBtnDetailMenu;
    // ic0 here is the field that the delegated constructor has just set from its third argument,
    // so previewMark shares that view.
    this.previewMark = ic0;
    this.tvTabCount = tvTabCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Satisfies ViewBinding, so code that is generic over bindings can reach the top of the view
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even when the caller asked to attach. With true, the
    // inflater would return the parent rather than the new root, and bind would then search the
    // wrong view. Attaching is done by hand just below instead. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates to the caller of inflate, after the view may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // holding the id that was not found. For example, if R.id.f1 is absent, only closeImageView
    // has been resolved, id equals R.id.f1, and the exception message names that id.
    missingId: {
      id = R.id.S0;
      // findChildViewById searches all descendants of rootView, not only its direct children. It
      // returns null when no view with that id is found.
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.f1;
      ImageView ic0 = ViewBindings.findChildViewById(rootView, id);
      if (ic0 == null) {
        break missingId;
      }

      id = R.id.g1;
      ImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.h1;
      ImageView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.i1;
      ImageView ic3 = ViewBindings.findChildViewById(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.a2;
      LinearLayout shmSh01 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh01 == null) {
        break missingId;
      }

      id = R.id.q2;
      LinearLayout shmSh02 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh02 == null) {
        break missingId;
      }

      id = R.id.r2;
      LinearLayout shmSh03 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh03 == null) {
        break missingId;
      }

      id = R.id.s2;
      LinearLayout shmSh04 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh04 == null) {
        break missingId;
      }

      id = R.id.V3;
      LinearLayout shmSh05 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh05 == null) {
        break missingId;
      }

      id = R.id.W3;
      LinearLayout shmSh06 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh06 == null) {
        break missingId;
      }

      id = R.id.X3;
      LinearLayout shmSh07 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh07 == null) {
        break missingId;
      }

      id = R.id.Y3;
      LinearLayout shmSh08 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh08 == null) {
        break missingId;
      }

      id = R.id.O4;
      LinearLayout shmSh09 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh09 == null) {
        break missingId;
      }

      id = R.id.P4;
      LinearLayout shmSh10 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh10 == null) {
        break missingId;
      }

      id = R.id.Q4;
      LinearLayout shmSh11 = ViewBindings.findChildViewById(rootView, id);
      if (shmSh11 == null) {
        break missingId;
      }

      id = R.id.b5;
      PhotoView subsamplingScaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (subsamplingScaleImageView == null) {
        break missingId;
      }

      // The root itself serves as this container.
      FrameLayout viewPager2Container = (FrameLayout) rootView;

      // The FrameLayout cast just above runs before this lookup, so a root of any other type fails
      // with ClassCastException rather than the missing-view message.
      id = R.id.y7;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.M8;
      TextView tvDownloadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHint == null) {
        break missingId;
      }

      id = R.id.y9;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView, cast to FrameLayout, is passed both as the root and as viewPager2Container, so
      // getRoot() and that field return the same object.
      return new ActivityDownloadVideoBinding(viewPager2Container, closeImageView, ic0, ic1, ic2,
          ic3, shmSh01, shmSh02, shmSh03, shmSh04, shmSh05, shmSh06, shmSh07, shmSh08, shmSh09,
          shmSh10, shmSh11, subsamplingScaleImageView, viewPager2Container,
          titleTextView, tvDownloadHint, viewPager2);
    }
    // Reached only through a break, so id is the last id assigned. getResourceName turns the
    // integer into its package:type/name string and throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name rather than the raw integer, so the
    // message shows which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
