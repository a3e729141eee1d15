/*
 * Holds a LinearLayout as its rootView field and returns it from getRoot, the only method
 * ViewBinding declares.
 */
package com.daldato.cloneapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemObbOneBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
