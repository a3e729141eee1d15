/*
 * Connects the layout of EmbraveAdsActivity to its fields and clicks. The constructor looks up
 * each view in source, assigns the fields, and gives the two buttons and two option rows a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes this by nulling every
 * field and listener, and it can run only once for each binding.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmbraveAdsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private EmbraveAdsActivity target;

  /**
   * The four view fields are kept only so unbind can detach their listeners; the rows have no
   * field on the activity.
   */
  private View viewLlReddem6;

  private View viewLlReddem3;

  private View viewTvBtnExchange;

  private View viewTvBtnAds;

  public EmbraveAdsActivity_ViewBinding(final EmbraveAdsActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvMaxPoints = Utils.findRequiredViewAsType(source, R.id.tv_max_points, "field 'tvMaxPoints'", TextView.class);
    // Looked up once, then cast and given a listener, because tv_btn_ads is both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_btn_ads, "field 'tvBtnAds' and method 'onClick'");
    target.tvBtnAds = Utils.castView(view, R.id.tv_btn_ads, "field 'tvBtnAds'", TextView.class);
    viewTvBtnAds = view;
    // The debouncing listener drops taps that come too close together. When the activity later
    // calls setOnClickListener, it replaces this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_exchange, "field 'tvBtnExchange' and method 'onClick'");
    target.tvBtnExchange = Utils.castView(view, R.id.tv_btn_exchange, "field 'tvBtnExchange'", TextView.class);
    viewTvBtnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivReddem3 = Utils.findRequiredViewAsType(source, R.id.iv_reddem3, "field 'ivReddem3'", ImageView.class);
    target.ivReddem6 = Utils.findRequiredViewAsType(source, R.id.iv_reddem6, "field 'ivReddem6'", ImageView.class);
    target.tvReddem3 = Utils.findRequiredViewAsType(source, R.id.tv_reddem3, "field 'tvReddem3'", TextView.class);
    target.tvReddem6 = Utils.findRequiredViewAsType(source, R.id.tv_reddem6, "field 'tvReddem6'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reddem3, "method 'onClick'");
    viewLlReddem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reddem6, "method 'onClick'");
    viewLlReddem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmbraveAdsActivity target = this.target;
    // A second unbind throws instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.tvMaxPoints = null;
    target.tvBtnAds = null;
    target.tvBtnExchange = null;
    target.ivReddem3 = null;
    target.ivReddem6 = null;
    target.tvReddem3 = null;
    target.tvReddem6 = null;
    target.llLoading = null;
    target.ivLoading = null;

    // The listeners are removed through the saved views, because the activity's fields are already
    // null by this point.
    viewTvBtnAds.setOnClickListener(null);
    viewTvBtnAds = null;
    viewTvBtnExchange.setOnClickListener(null);
    viewTvBtnExchange = null;
    viewLlReddem3.setOnClickListener(null);
    viewLlReddem3 = null;
    viewLlReddem6.setOnClickListener(null);
    viewLlReddem6 = null;
  }
}
