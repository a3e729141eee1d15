/*
 * Binds the feedback detail screen's views to FeedbackDetalActivity, routes both of its action
 * buttons to the activity's onClick, and undoes all of it in unbind. The constructor looks up each
 * required view in source and stores the list, the function row and the two buttons on the target.
 * It also keeps the two button views in its own fields so that unbind can later detach their
 * listeners. unbind may run only once, and a second call throws.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class FeedbackDetalActivity_ViewBinding implements Unbinder {
  public FeedbackDetalActivity target;

  /**
   * Held only so unbind can clear this view's click listener after the target's field has been
   * nulled.
   */
  public View tvBtnKeepAskingView;

  public View tvBtnSolvedView;

  public FeedbackDetalActivity_ViewBinding(final FeedbackDetalActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_keep_asking, "field 'tvBtnKeepAsking' and method 'onClick'");
    target.tvBtnKeepAsking = Utils.castView(view, R.id.tv_btn_keep_asking, "field 'tvBtnKeepAsking'", TextView.class);
    tvBtnKeepAskingView = view;
    // Both buttons share the target's single onClick, which must tell them apart by the clicked
    // view's id, and the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_solved, "field 'tvBtnSolved' and method 'onClick'");
    target.tvBtnSolved = Utils.castView(view, R.id.tv_btn_solved, "field 'tvBtnSolved'", TextView.class);
    tvBtnSolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDetalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llFunction = null;
    target.tvBtnKeepAsking = null;
    target.tvBtnSolved = null;

    tvBtnKeepAskingView.setOnClickListener(null);
    tvBtnKeepAskingView = null;
    tvBtnSolvedView.setOnClickListener(null);
    tvBtnSolvedView = null;
  }
}
