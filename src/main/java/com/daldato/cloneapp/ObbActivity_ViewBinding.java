/*
 * Assigns the activity's list, loading text and empty-tip text from the given view tree and clears
 * them on unbind. No click handlers are attached, so it keeps no view references of its own.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ObbActivity_ViewBinding implements Unbinder {
  private ObbActivity target;

  public ObbActivity_ViewBinding(ObbActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    // tvEmpty is bound to the R.id.tv_empty_tip id, whose name differs from the field's.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ObbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvLoading = null;
    target.tvEmpty = null;
  }
}
