/*
 * Connects the main screen's views to the activity. Eleven views are stored in activity fields,
 * and seven views get debounced click listeners that all call the same onClick, which receives the
 * tapped view. The create button and the search-delete icon are both stored and clickable. unbind
 * nulls every field it set, strips each listener, and may run only once.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Private view references exist only for clickable views, so unbind can detach their listeners
   * after the activity fields are gone.
   */
  private View ivBtnCreateView;

  private View ivSearchDelView;

  private View btnMenuView;

  private View ivEmptyView;

  private View tvEmptyTipView;

  private View ivBtnSearchView;

  private View ivBtnSearchBackView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the IllegalStateException thrown when the id is missing.
    // castView also fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_btn_create, "field 'ivBtnCreate' and method 'onClick'");
    target.ivBtnCreate = Utils.castView(view, R.id.iv_btn_create, "field 'ivBtnCreate'", ImageView.class);
    ivBtnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both list views are required. A layout missing either one makes the constructor throw before
    // later views are bound, leaving earlier fields already set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoApps = Utils.findRequiredViewAsType(source, R.id.ll_no_apps, "field 'llNoApps'", LinearLayout.class);
    // vFbDot keeps the plain View type, so no cast is done.
    target.vFbDot = Utils.findRequiredView(source, R.id.v_fb_dot, "field 'vFbDot'");
    target.llSearchArea = Utils.findRequiredViewAsType(source, R.id.ll_search_area, "field 'llSearchArea'", LinearLayout.class);
    target.llSearchNoResult = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result, "field 'llSearchNoResult'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.etSearchKeywrod = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeywrod'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_search_del, "field 'ivSearchDel' and method 'onClick'");
    target.ivSearchDel = Utils.castView(view, R.id.iv_btn_search_del, "field 'ivSearchDel'", ImageView.class);
    ivSearchDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTipSearchAll = Utils.findRequiredViewAsType(source, R.id.tv_tip_serach_all, "field 'tvTipSearchAll'", TextView.class);
    target.tvCreateTip = Utils.findRequiredViewAsType(source, R.id.tv_create_tip, "field 'tvCreateTip'", TextView.class);
    // Views that have only a click handler are looked up without a cast, since nothing needs their
    // concrete type.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onClick'");
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_empty, "method 'onClick'");
    ivEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty_tip, "method 'onClick'");
    tvEmptyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_search, "method 'onClick'");
    ivBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_search_back, "method 'onClick'");
    ivBtnSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first, so a repeated call hits the
    // exception instead of a half-cleared state.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnCreate = null;
    target.recyclerView = null;
    target.llNoApps = null;
    target.vFbDot = null;
    target.llSearchArea = null;
    target.llSearchNoResult = null;
    target.rvSearch = null;
    target.etSearchKeywrod = null;
    target.ivSearchDel = null;
    target.tvTipSearchAll = null;
    target.tvCreateTip = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling onClick on an unbound activity.
    ivBtnCreateView.setOnClickListener(null);
    ivBtnCreateView = null;
    ivSearchDelView.setOnClickListener(null);
    ivSearchDelView = null;
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    ivEmptyView.setOnClickListener(null);
    ivEmptyView = null;
    tvEmptyTipView.setOnClickListener(null);
    tvEmptyTipView = null;
    ivBtnSearchView.setOnClickListener(null);
    ivBtnSearchView = null;
    ivBtnSearchBackView.setOnClickListener(null);
    ivBtnSearchBackView = null;
  }
}
