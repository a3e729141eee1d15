/*
 * Exposes a FrameLayout as the layout root through the ViewBinding interface and does no view
 * lookups of its own.
 */
package com.daldato.cloneapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoadingBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
