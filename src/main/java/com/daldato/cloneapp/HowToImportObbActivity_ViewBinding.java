/*
 * Looks up the two step text views and the button in the given view tree. The text views are
 * stored on the activity, and button taps go through a debounced listener to its onClick. unbind
 * clears those fields and detaches the listener.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HowToImportObbActivity_ViewBinding implements Unbinder {
  private HowToImportObbActivity target;

  private View btnView;

  public HowToImportObbActivity_ViewBinding(final HowToImportObbActivity target, View source) {
    this.target = target;

    View view;
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    // The button has no activity field, so btnView is its only reference and lets unbind remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HowToImportObbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep2 = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
