/*
 * Exposes a LinearLayout held in rootView as the root view of this ViewBinding.
 */
package com.daldato.cloneapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 分享列表中,单挑数据布局
 */
public final class ItemShareListOneBinding implements ViewBinding {

    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
