/*
 * Wires ModifyDeviceActivity to its layout. The constructor looks up the title and input views and
 * routes Save clicks to onClick through a debouncing listener, and unbind reverses all of it.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class ModifyDeviceActivity_ViewBinding implements Unbinder {
  public ModifyDeviceActivity target;

  public View viewSave;

  public ModifyDeviceActivity_ViewBinding(final ModifyDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May run only once: a second call throws because target is already null. Removing the Save
   * listener stops the view from calling into the activity.
   */
  @Override
  public void unbind() {
    ModifyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
