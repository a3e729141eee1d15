/*
 * Binds FreeActivity's code entry field and routes taps on its submit button, debounced, to the
 * activity's onClick. unbind nulls the field, detaches the listener and throws if called twice.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class FreeActivity_ViewBinding implements Unbinder {
  public FreeActivity target;

  /**
   * Kept here because the activity has no field for the submit button, yet unbind must clear its
   * listener.
   */
  public View tvSubmitView;

  public FreeActivity_ViewBinding(final FreeActivity target, View source) {
    this.target = target;

    View view;
    target.etFcode = Utils.findRequiredViewAsType(source, R.id.et_fcode, "field 'etFcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFcode = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
