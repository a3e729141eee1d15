/*
 * Binds three views of SelectBeClonedActivity: a loading container, its image and an
 * IndexableLayout from an external indexed-list library. It sets no listeners, so unbind only
 * nulls the fields. Calling unbind again throws because target is already null.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectBeClonedActivity_ViewBinding implements Unbinder {
    private SelectBeClonedActivity target;

    public SelectBeClonedActivity_ViewBinding(SelectBeClonedActivity target, View source) {
        this.target = target;

        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        // The view is type-checked against IndexableLayout, so the layout must declare that widget
        // under this id.
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    }

    @Override
    public void unbind() {
        SelectBeClonedActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.llLoading = null;
            target.ivLoading = null;
            target.indexableLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
