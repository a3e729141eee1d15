/*
 * Binds PrivacySpaceGuideActivity's main button and delete icon and forwards clicks on both to its
 * onClick, which tells them apart by id. Each view is looked up once and kept here so unbind() can
 * clear the activity fields, remove the listeners and refuse a second call.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class PrivacySpaceGuideActivity_ViewBinding implements Unbinder {
    private PrivacySpaceGuideActivity target;
    /**
     * Private references that let unbind() detach the two listeners.
     */
    private View viewTvBtn;
    private View viewIvBtnDel;

    public PrivacySpaceGuideActivity_ViewBinding(final PrivacySpaceGuideActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
        target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        viewTvBtn = view;
        // Debounced, so a quick double tap does not open two screens or two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_del, "field 'ivBtndel' and method 'onClick'");
        target.ivBtndel = Utils.castView(view, R.id.iv_btn_del, "field 'ivBtndel'", ImageView.class);
        viewIvBtnDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacySpaceGuideActivity target = this.target;
        // Throws when the binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBtn = null;
        target.ivBtndel = null;

        viewTvBtn.setOnClickListener(null);
        viewTvBtn = null;
        viewIvBtnDel.setOnClickListener(null);
        viewIvBtnDel = null;
    }
}
