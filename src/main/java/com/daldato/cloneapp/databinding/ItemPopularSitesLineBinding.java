/*
 * Holds a ConstraintLayout from the androidx constraintlayout library in rootView and returns that
 * field from getRoot for ViewBinding.
 */
package com.daldato.cloneapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPopularSitesLineBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
