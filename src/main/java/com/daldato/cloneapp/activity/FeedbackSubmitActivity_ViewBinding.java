/*
 * Connects FeedbackSubmitActivity to its layout. The constructor looks up nine required views and
 * stores them in the activity's @BindView fields, then gives five more views a debouncing click
 * listener that forwards to the activity's single onClick. Those five views are kept in this
 * object's fields because the activity holds no reference to them and unbind needs them to detach
 * the listeners. The binding must be created after the activity's layout is set, since every
 * lookup is required, and unbind may run only once.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class FeedbackSubmitActivity_ViewBinding implements Unbinder {
  public FeedbackSubmitActivity target;

  /**
   * Click-only views are not assigned to the activity, so this object is their sole holder until
   * unbind.
   */
  public View rlOtherView;

  public View rlPluginView;

  public View ivAddAppView;

  public View ivCloseAppView;

  public View tvSubmitView;

  public FeedbackSubmitActivity_ViewBinding(final FeedbackSubmitActivity target, View source) {
    this.target = target;

    // Reused for each click view so that it can be both stored and given its listener.
    View view;
    target.llSelectApp = Utils.findRequiredViewAsType(source, R.id.ll_select_app, "field 'llSelectApp'", LinearLayout.class);
    target.llSelectedApp = Utils.findRequiredViewAsType(source, R.id.ll_selected_app, "field 'llSelectedApp'", LinearLayout.class);
    target.ivSelectMemberShip = Utils.findRequiredViewAsType(source, R.id.iv_select_member, "field 'ivSelectMemberShip'", ImageView.class);
    target.ivSelectPlugin = Utils.findRequiredViewAsType(source, R.id.iv_select_plugin, "field 'ivSelectPlugin'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_plugin_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_plugin_name, "field 'tvName'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComment'", EditText.class);
    target.tvPlugin = Utils.findRequiredViewAsType(source, R.id.tv_plugin, "field 'tvPlugin'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvOther'", TextView.class);
    // The description string names only the method, since this view has no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_other, "method 'onClick'");
    rlOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_plugin, "method 'onClick'");
    rlPluginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_app, "method 'onClick'");
    ivAddAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_app, "method 'onClick'");
    ivCloseAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    // The submit button's listener is debounced too, which works alongside the activity's own
    // submitting flag against double posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the activity's nine view fields, then removes and drops each click listener.
   * this.target is nulled first, so a second call hits the already-cleared check.
   */
  @Override
  public void unbind() {
    FeedbackSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectApp = null;
    target.llSelectedApp = null;
    target.ivSelectMemberShip = null;
    target.ivSelectPlugin = null;
    target.ivIcon = null;
    target.tvName = null;
    target.etComment = null;
    target.tvPlugin = null;
    target.tvOther = null;

    rlOtherView.setOnClickListener(null);
    rlOtherView = null;
    rlPluginView.setOnClickListener(null);
    rlPluginView = null;
    ivAddAppView.setOnClickListener(null);
    ivAddAppView = null;
    ivCloseAppView.setOnClickListener(null);
    ivCloseAppView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
