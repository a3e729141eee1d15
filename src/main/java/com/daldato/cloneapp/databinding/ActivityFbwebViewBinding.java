/*
 * Exposes a LinearLayout root as the ViewBinding root, with no child views bound.
 */
package com.daldato.cloneapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityFbwebViewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
