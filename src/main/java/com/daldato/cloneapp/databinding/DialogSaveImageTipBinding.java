/*
 * Implements ViewBinding whose root is a single TextView, returned by getRoot with that type.
 */
package com.daldato.cloneapp.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogSaveImageTipBinding implements ViewBinding {
    private TextView root;

    @Override
    public TextView getRoot() {
        return root;
    }
}
