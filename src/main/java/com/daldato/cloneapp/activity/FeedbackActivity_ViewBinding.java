/*
 * Binds FeedbackActivity's views and click targets: recyclerView and llEmpty are assigned, and
 * btnNewFeedback and fabNewFeedback both forward debounced clicks to target.onClick, which tells
 * them apart by view id. unbind reverses each step and nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  public View viewBtnNewFeedback;

  public View viewFabNewFeedback;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the layout lacks the id or
    // the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNewFeedback, "method 'onClick'");
    viewBtnNewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabNewFeedback, "method 'onClick'");
    viewFabNewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;

    // Each listener reaches the activity through target, so both are cleared along with the stored
    // views.
    viewBtnNewFeedback.setOnClickListener(null);
    viewBtnNewFeedback = null;
    viewFabNewFeedback.setOnClickListener(null);
    viewFabNewFeedback = null;
  }
}
