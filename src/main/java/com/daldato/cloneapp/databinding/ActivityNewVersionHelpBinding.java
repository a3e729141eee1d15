/*
 * Exposes a LinearLayout as the layout root through the ViewBinding interface and has no inflate
 * or bind methods.
 */
package com.daldato.cloneapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityNewVersionHelpBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
