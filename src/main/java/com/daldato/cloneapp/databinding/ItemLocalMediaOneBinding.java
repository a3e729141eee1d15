/*
 * Holds a FrameLayout rather than a LinearLayout in rootView and returns that field from getRoot
 * for ViewBinding.
 */
package com.daldato.cloneapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLocalMediaOneBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
