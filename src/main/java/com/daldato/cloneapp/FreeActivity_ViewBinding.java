/*
 * Binds FreeActivity's code input to etFcode and sends submit taps through a debouncing listener
 * to target.onClick. unbind clears both and throws if called twice.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreeActivity_ViewBinding implements Unbinder {
  private FreeActivity target;

  private View viewTvBtnSubmit;

  public FreeActivity_ViewBinding(final FreeActivity target, View source) {
    this.target = target;

    View view;
    // The layout id et_f_code maps to the field etFcode.
    target.etFcode = Utils.findRequiredViewAsType(source, R.id.et_f_code, "field 'etFcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onClick'");
    viewTvBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFcode = null;

    viewTvBtnSubmit.setOnClickListener(null);
    viewTvBtnSubmit = null;
  }
}
