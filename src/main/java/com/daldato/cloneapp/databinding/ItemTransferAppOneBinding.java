/*
 * Exposes a LinearLayout held in rootView as the root view of this ViewBinding.
 */
package com.daldato.cloneapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 设备转移单个App Item布局
 */
public final class ItemTransferAppOneBinding implements ViewBinding {

    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

}
