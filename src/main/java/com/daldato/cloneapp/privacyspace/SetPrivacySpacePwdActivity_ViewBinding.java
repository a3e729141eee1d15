/*
 * Fills SetPrivacySpacePwdActivity's view fields from the inflated layout and sends clicks on ll_v
 * to its onClick. unbind() clears those fields and the one listener, and throws if it is called a
 * second time.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class SetPrivacySpacePwdActivity_ViewBinding implements Unbinder {
  private SetPrivacySpacePwdActivity target;

  private View llPwdVView;

  public SetPrivacySpacePwdActivity_ViewBinding(SetPrivacySpacePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or has the
    // wrong type, so layout mismatches fail here.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPsTip2 = Utils.findRequiredViewAsType(source, R.id.tv_ps_tip2, "field 'tvPsTip2'", TextView.class);
    // ll_v is found once and used twice: castView checks that it is a LinearLayout before storing
    // it in llPwdV, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_v, "field 'llPwdV' and method 'onClick'");
    target.llPwdV = Utils.castView(view, R.id.ll_v, "field 'llPwdV'", LinearLayout.class);
    // Kept here because unbind nulls the activity's llPwdV before removing the listener, so this
    // reference is what unbind uses to detach it.
    llPwdVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConfigPwd = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pwd, "field 'tvConfigPwd'", TextView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetPrivacySpacePwdActivity target = this.target;
    // A second unbind throws here instead of reaching the already-null llPwdVView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.tvTip = null;
    target.tvPsTip2 = null;
    target.llPwdV = null;
    target.tvConfigPwd = null;
    target.llFirst = null;

    llPwdVView.setOnClickListener(null);
    llPwdVView = null;
  }
}
