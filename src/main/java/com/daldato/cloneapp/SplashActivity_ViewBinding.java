/*
 * Binds SplashActivity's llPerPhoneDesc and routes clicks on the retry button to target.onClick
 * through a debouncing listener. The ids here come from R.IdRes rather than R.id. unbind clears
 * the field and detaches the listener, and it throws on a second call.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;
    /**
     * The retry view has no activity field, so this is the only handle unbind has on it.
     */
    private View view1;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.llPerPhoneDesc = Utils.findRequiredViewAsType(source, R.IdRes.ll_per_phone_desc, "field 'llPerPhoneDesc'", LinearLayout.class);
        View findRequiredView = Utils.findRequiredView(source, R.IdRes.tv_btn_retry, "method 'onClick'");
        this.view1 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.llPerPhoneDesc = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
