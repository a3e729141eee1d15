/*
 * Binds FeedbackDetailActivity's five text views and its no-reply layout to their fields, and
 * sends taps on the back arrow through a DebouncingOnClickListener to target.onClick. unbind
 * clears all six fields and the listener, and throws if the binding was already cleared.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  private View viewIvBack;

  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    // The layout id is spelled ll_no_relpy while the field is llNoReply, so renaming either one
    // breaks this lookup.
    target.llNoReply = Utils.findRequiredViewAsType(source, R.id.ll_no_relpy, "field 'llNoReply'", LinearLayout.class);
    // The back arrow is the only click source and has no field of its own.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // The target is nulled before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvReply = null;
    target.tvTime = null;
    target.tvGift = null;
    target.llNoReply = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
