/*
 * Binds a LinearLayout screen built around a ViewPager, keeping three page views, two image views,
 * two text views and the pager itself in final fields, each looked up once. inflate turns the
 * layout resource into a view tree and passes it to bind. bind checks every child in a fixed order
 * and only then calls the private constructor, so a returned binding never has a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.daldato.cloneapp.R;

public final class ActivityBrowserGuideBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final View viewPage1;

  @NonNull
  public final View viewPage2;

  @NonNull
  public final View viewPage3;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView zhimgIm0;

  @NonNull
  public final ImageView zhimgIm1;

  @NonNull
  public final TextView zhtvt0;

  @NonNull
  public final TextView zhtvt1;

  /**
   * Parameters follow the lookup order in bind, with viewPager last, not the order the fields are
   * declared in; keep the call in bind in step if either one changes.
   */
  private ActivityBrowserGuideBinding(@NonNull LinearLayout rootView, @NonNull View viewPage1,
      @NonNull View viewPage2, @NonNull View viewPage3, @NonNull ImageView zhimgIm0,
      @NonNull ImageView zhimgIm1, @NonNull TextView zhtvt0, @NonNull TextView zhtvt1,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPage1 = viewPage1;
    this.viewPage2 = viewPage2;
    this.viewPage3 = viewPage3;
    this.zhimgIm0 = zhimgIm0;
    this.zhimgIm1 = zhimgIm1;
    this.zhtvt0 = zhtvt0;
    this.zhtvt1 = zhtvt1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only lends layout params here, because attachToRoot is false;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Every lookup assigns id before searching, so after a break id names the missing child, and
    // getResourceName turns it into a readable name for the message.
    missingId: {
      id = R.id.n;
      // findChildViewById is generic, so a view of a different class under this id throws
      // ClassCastException at the assignment instead of returning null; a plain View accepts any
      // child.
      View viewPage1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage1 == null) {
        break missingId;
      }

      id = R.id.o;
      View viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      id = R.id.p;
      View viewPage3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage3 == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView zhimgIm0 = ViewBindings.findChildViewById(rootView, id);
      if (zhimgIm0 == null) {
        break missingId;
      }

      id = R.id.o0;
      ImageView zhimgIm1 = ViewBindings.findChildViewById(rootView, id);
      if (zhimgIm1 == null) {
        break missingId;
      }

      id = R.id.S5;
      TextView zhtvt0 = ViewBindings.findChildViewById(rootView, id);
      if (zhtvt0 == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView zhtvt1 = ViewBindings.findChildViewById(rootView, id);
      if (zhtvt1 == null) {
        break missingId;
      }

      id = R.id.z9;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast only after all eight lookups pass.
      return new ActivityBrowserGuideBinding((LinearLayout) rootView, viewPage1, viewPage2,
          viewPage3, zhimgIm0, zhimgIm1, zhtvt0, zhtvt1, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
