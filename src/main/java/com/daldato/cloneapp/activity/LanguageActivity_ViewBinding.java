/*
 * Binds LanguageActivity's four text views and sends taps on the English and Traditional Chinese
 * rows, debounced, to its onClick. The two row views live only in this object so unbind can detach
 * their listeners after nulling the activity's fields. A second unbind throws.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  public LanguageActivity target;

  public View llEnglishView;

  public View llTraditionalChineseView;

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    // The tvT and tvS views of each language are separate lookups, and all four must exist in the
    // layout or binding fails.
    View view;
    target.tvTEnglish = Utils.findRequiredViewAsType(source, R.id.tv_t_english, "field 'tvTEnglish'", TextView.class);
    target.tvSEnglish = Utils.findRequiredViewAsType(source, R.id.tv_s_english, "field 'tvSEnglish'", TextView.class);
    target.tvTFt = Utils.findRequiredViewAsType(source, R.id.tv_t_ft, "field 'tvTFt'", TextView.class);
    target.tvSFt = Utils.findRequiredViewAsType(source, R.id.tv_s_ft, "field 'tvSFt'", TextView.class);
    // Each row is looked up only for its listener, matching the ids the activity's onClick
    // switches on.
    view = Utils.findRequiredView(source, R.id.ll_english, "method 'onClick'");
    llEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_traditional_chinese, "method 'onClick'");
    llTraditionalChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // Nulling this.target before clearing makes the check above reject any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTEnglish = null;
    target.tvSEnglish = null;
    target.tvTFt = null;
    target.tvSFt = null;

    llEnglishView.setOnClickListener(null);
    llEnglishView = null;
    llTraditionalChineseView.setOnClickListener(null);
    llTraditionalChineseView = null;
  }
}
