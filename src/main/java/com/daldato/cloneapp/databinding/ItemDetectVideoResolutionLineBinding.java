/*
 * Holds a RelativeLayout rather than a LinearLayout in rootView and returns that field from
 * getRoot for ViewBinding.
 */
package com.daldato.cloneapp.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDetectVideoResolutionLineBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
