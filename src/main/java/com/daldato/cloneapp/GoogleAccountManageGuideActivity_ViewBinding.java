/*
 * Wires the guide screen's single button: the view is stored in the activity's tvBtn field, and
 * its taps are forwarded through a debounced listener to the activity's onClick. unbind undoes
 * both steps.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoogleAccountManageGuideActivity_ViewBinding implements Unbinder {
  private GoogleAccountManageGuideActivity target;

  private View tvBtnView;

  public GoogleAccountManageGuideActivity_ViewBinding(final GoogleAccountManageGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and the method if the layout has no R.id.btn
    // view. The same view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.btn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = Utils.castView(view, R.id.btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleAccountManageGuideActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
