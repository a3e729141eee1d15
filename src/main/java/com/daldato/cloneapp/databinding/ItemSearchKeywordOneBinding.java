/*
 * Exposes a LinearLayout held in rootView as the root view of this ViewBinding.
 */
package com.daldato.cloneapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 单个搜索关键字
 */
public final class ItemSearchKeywordOneBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

}
