/*
 * Assigns UserActivity's eight view fields and sets up ten click targets from the inflated layout,
 * then undoes both in unbind. Every click target forwards to UserActivity.onClick through a
 * ButterKnife DebouncingOnClickListener, which ignores further clicks until the main thread
 * re-enables it. Each click view is kept in its own field so unbind can detach its listener.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class UserActivity_ViewBinding implements Unbinder {
  public UserActivity target;

  /**
   * Field names follow the target screens rather than the ids: faqView holds ll_setting and
   * languageView holds ll_conact.
   */
  public View tvBtnVipClickView;
  public View notificationManagerView;
  public View taskManagerView;
  public View permissionView;
  public View faqView;
  public View feedbackView;
  public View rateView;
  public View inviteView;
  public View languageView;
  public View aboutView;

  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    View view;
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // tv_btn_vip is both a field and a click target, so it is looked up once and then cast, with a
    // description naming both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_btn_vip, "field 'tvBtnVip' and method 'onClick'");
    target.tvBtnVip = Utils.castView(view, R.id.tv_btn_vip, "field 'tvBtnVip'", TextView.class);
    tvBtnVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    // No cast is needed because ivFdDot is a plain View.
    target.ivFdDot = Utils.findRequiredView(source, R.id.iv_fd_dot, "field 'ivFdDot'");
    // The remaining nine entries are click-only: each is looked up, stored, and forwarded to
    // target.onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_notification_manager, "method 'onClick'");
    notificationManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_manager, "method 'onClick'");
    taskManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onClick'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "method 'onClick'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_conact, "method 'onClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.llVip = null;
    target.ivVip = null;
    target.tvVip = null;
    target.tvBtnVip = null;
    target.ivBack = null;
    target.tvLanguage = null;
    target.ivFdDot = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    tvBtnVipClickView.setOnClickListener(null);
    tvBtnVipClickView = null;
    notificationManagerView.setOnClickListener(null);
    notificationManagerView = null;
    taskManagerView.setOnClickListener(null);
    taskManagerView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
