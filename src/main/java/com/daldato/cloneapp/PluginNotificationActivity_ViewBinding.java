/*
 * Binds PluginNotificationActivity's recyclerView and tvEmptyTip from the source hierarchy and
 * fails if either id is absent; unbind nulls them again. No click listeners are attached. A second
 * unbind throws IllegalStateException because the first one nulled target.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginNotificationActivity_ViewBinding implements Unbinder {
    private PluginNotificationActivity target;

    public PluginNotificationActivity_ViewBinding(PluginNotificationActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PluginNotificationActivity target = this.target;
        if (target != null) {
            // Cleared before the fields, so the null check above guards every later call.
            this.target = null;
            target.recyclerView = null;
            target.tvEmptyTip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
