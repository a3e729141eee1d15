/*
 * Implements ViewBinding with a FrameLayout root, which getRoot returns typed as FrameLayout.
 */
package com.daldato.cloneapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogTipAseetpacksBinding implements ViewBinding {
    private FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
