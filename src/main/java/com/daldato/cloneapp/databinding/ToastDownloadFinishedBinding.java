/*
 * Exposes a FrameLayout held in rootView as the root view of this ViewBinding.
 */
package com.daldato.cloneapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ToastDownloadFinishedBinding implements ViewBinding {

    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
