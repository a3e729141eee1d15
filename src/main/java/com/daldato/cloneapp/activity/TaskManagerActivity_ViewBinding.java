/*
 * Fills TaskManagerActivity's recyclerView and tvEmptyTip from the inflated view and clears them
 * again on unbind.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class TaskManagerActivity_ViewBinding implements Unbinder {
  public TaskManagerActivity target;

  public TaskManagerActivity_ViewBinding(TaskManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another view type,
    // so a layout change fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tvEmptyTip, "field 'tvEmptyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskManagerActivity target = this.target;
    // this.target is nulled before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmptyTip = null;
  }
}
