/*
 * Binds SplashActivity's btn_start view to ivBtnStart and routes its clicks, through a debouncing
 * listener, to SplashActivity.onClick. unbind clears both the field and the listener, and throws
 * if it is called twice.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public View viewBtnStart;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // Throws if btn_start is missing from source, naming the field and method that need it.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'ivBtnStart' and method 'onClick'");
        target.ivBtnStart = Utils.castView(view, R.id.btn_start, "field 'ivBtnStart'", TextView.class);
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBtnStart = null;

        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
    }
}
