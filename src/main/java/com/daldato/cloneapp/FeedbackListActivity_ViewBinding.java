/*
 * Binds FeedbackListActivity's RecyclerView to its field and sends taps on the back arrow and the
 * edit icon, through debouncing listeners, to target.onClick. unbind nulls the list field,
 * detaches both listeners, and throws if called twice.
 */
package com.daldato.cloneapp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  private View viewIvBack;

  private View viewIvBtnEdit;

  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws when recyclerView is missing or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit icon has no field; the saved view exists only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_btn_edit, "method 'onClick'");
    viewIvBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    // The target is nulled right after this check, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBtnEdit.setOnClickListener(null);
    viewIvBtnEdit = null;
  }
}
