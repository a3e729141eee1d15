/*
 * Binds PluginTaskManagerActivity's recyclerView and tvEmptyTip from the source hierarchy, and a
 * missing id fails at construction. unbind releases both references and has no listeners to
 * detach.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginTaskManagerActivity_ViewBinding implements Unbinder {
    private PluginTaskManagerActivity target;

    public PluginTaskManagerActivity_ViewBinding(PluginTaskManagerActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PluginTaskManagerActivity target = this.target;
        // A null target means the bindings were already cleared, so that case throws rather than
        // returning quietly.
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
            target.tvEmptyTip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
