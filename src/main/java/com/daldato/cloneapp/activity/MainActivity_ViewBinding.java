/*
 * Binds MainActivity's menu dot, list, empty-state layout and tip text, and routes taps on the
 * create, menu and tips views to its single onClick through debouncing listeners. The three tapped
 * views are held here only so unbind can remove their listeners. unbind nulls the four activity
 * fields, detaches the listeners and throws if called again.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View llCreateAppView;

  public View ivMenuView;

  public View ivTipsView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vMenuDot = Utils.findRequiredView(source, R.id.dot_menu, "field 'vMenuDot'");
    // fl_main is required, so binding fails if it is missing, but the result goes to a local and
    // is not stored on the activity, so unbind has nothing to clear for it.
    FrameLayout flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llNoApps = Utils.findRequiredViewAsType(source, R.id.ll_no_apps, "field 'llNoApps'", LinearLayout.class);
    target.tvCreateTips = Utils.findRequiredViewAsType(source, R.id.tv_create_tips, "field 'tvCreateTips'", TextView.class);
    // Create, menu and tips share onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_create_app, "method 'onClick'");
    llCreateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onClick'");
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears only the four fields set in the constructor, matching what was stored.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMenuDot = null;
    target.recyclerView = null;
    target.llNoApps = null;
    target.tvCreateTips = null;

    llCreateAppView.setOnClickListener(null);
    llCreateAppView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
  }
}
