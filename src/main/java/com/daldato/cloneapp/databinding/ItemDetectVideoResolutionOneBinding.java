/*
 * Keeps a TextView as its rootView field and returns it from getRoot, the only method ViewBinding
 * declares.
 */
package com.daldato.cloneapp.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDetectVideoResolutionOneBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
