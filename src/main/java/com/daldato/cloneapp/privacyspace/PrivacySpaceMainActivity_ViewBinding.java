/*
 * Binds PrivacySpaceMainActivity to its inflated layout. The constructor looks up four views by id
 * and stores them in the activity's fields. It then finds six more views and sends each of their
 * clicks to the activity's single onClick(View), which tells them apart by the view passed in. The
 * six clickable views are also kept here so that unbind() can remove their listeners. unbind() may
 * run only once, and afterwards the activity's bound fields are null.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class PrivacySpaceMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind call is detected.
   */
  private PrivacySpaceMainActivity target;

  private View tvBtnExit;

  private View ivBtnExit;

  private View tvEmptyTip;

  private View ivEmpty;

  private View ivBtnCreate;

  private View btnCfg;

  public PrivacySpaceMainActivity_ViewBinding(PrivacySpaceMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // source or the view is not a LinearLayout, so a layout mismatch fails at bind time instead of
    // leaving a null field.
    target.llWelCome = Utils.findRequiredViewAsType(source, R.id.ll_welcome, "field 'llWelCome'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoApps = Utils.findRequiredViewAsType(source, R.id.ll_no_apps, "field 'llNoApps'", LinearLayout.class);
    target.tvCreateTip = Utils.findRequiredViewAsType(source, R.id.tv_create_tip, "field 'tvCreateTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_exit, "method 'onClick'");
    tvBtnExit = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another debounced click,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_exit, "method 'onClick'");
    ivBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty_tip, "method 'onClick'");
    tvEmptyTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_empty, "method 'onClick'");
    ivEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_create, "method 'onClick'");
    ivBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cfg, "method 'onClick'");
    btnCfg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySpaceMainActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the already-null view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWelCome = null;
    target.recyclerView = null;
    target.llNoApps = null;
    target.tvCreateTip = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    tvBtnExit.setOnClickListener(null);
    tvBtnExit = null;
    ivBtnExit.setOnClickListener(null);
    ivBtnExit = null;
    tvEmptyTip.setOnClickListener(null);
    tvEmptyTip = null;
    ivEmpty.setOnClickListener(null);
    ivEmpty = null;
    ivBtnCreate.setOnClickListener(null);
    ivBtnCreate = null;
    btnCfg.setOnClickListener(null);
    btnCfg = null;
  }
}
