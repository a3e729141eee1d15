/*
 * Exposes a NativeAdView through ViewBinding's getRoot, returning whatever the private rootView
 * field currently holds.
 */
package com.daldato.cloneapp.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdUnifiedBinding implements ViewBinding {
  private NativeAdView rootView;

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

}
