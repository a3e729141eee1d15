/*
 * Satisfies the ViewBinding contract with a single LinearLayout root, which getRoot returns
 * unchanged; it binds no child views.
 */
package com.daldato.cloneapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityBridgePrepareBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
