/*
 * Satisfies ViewBinding by returning the private rootView field, typed as FrameLayout, from
 * getRoot.
 */
package com.daldato.cloneapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogDetectVideoGuideBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

}
