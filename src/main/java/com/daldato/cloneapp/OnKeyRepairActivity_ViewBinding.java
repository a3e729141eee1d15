/*
 * Connects an OnKeyRepairActivity to views under a source root: the constructor fills the tvBtn
 * and iv fields and sends debounced clicks on the button to target.onClick, and unbind later
 * undoes all of it. The required-view lookups make construction fail if the layout lacks either
 * id.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnKeyRepairActivity_ViewBinding implements Unbinder {
    private OnKeyRepairActivity target;
    private View viewBtn;

    public OnKeyRepairActivity_ViewBinding(OnKeyRepairActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the tvBtn field and the click listener. The same view is kept in
        // viewBtn so unbind can detach it.
        target.tvBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.btn, "field 'tvBtn' and method 'onClick'"), R.id.btn, "field 'tvBtn'", TextView.class);
        this.viewBtn = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        OnKeyRepairActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target != null) {
            this.target = null;
            target.tvBtn = null;
            target.iv = null;
            this.viewBtn.setOnClickListener(null);
            this.viewBtn = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
