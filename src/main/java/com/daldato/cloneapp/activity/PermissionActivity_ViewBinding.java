/*
 * Binds PermissionActivity's four button TextViews and the llBattery LinearLayout from the
 * inflated layout by id, failing if any is missing or has another view type. No click listeners
 * are wired here, because the activity attaches itself to buttons at runtime.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  public PermissionActivity target;

  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;

    target.tvBtnNotification = Utils.findRequiredViewAsType(source, R.id.tvBtnNotification, "field 'tvBtnNotification'", TextView.class);
    target.tvBtnBattery = Utils.findRequiredViewAsType(source, R.id.tvBtnBattery, "field 'tvBtnBattery'", TextView.class);
    target.tvBtnLocation = Utils.findRequiredViewAsType(source, R.id.tvBtnLocation, "field 'tvBtnLocation'", TextView.class);
    target.tvBtnPhone = Utils.findRequiredViewAsType(source, R.id.tvBtnPhone, "field 'tvBtnPhone'", TextView.class);
    target.llBattery = Utils.findRequiredViewAsType(source, R.id.llBattery, "field 'llBattery'", LinearLayout.class);
  }

  /**
   * Can run only once: the second call throws IllegalStateException because target is already
   * null. The first call sets all five bound fields back to null.
   */
  @Override
  public void unbind() {
    PermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnNotification = null;
    target.tvBtnBattery = null;
    target.tvBtnLocation = null;
    target.tvBtnPhone = null;
    target.llBattery = null;
  }
}
