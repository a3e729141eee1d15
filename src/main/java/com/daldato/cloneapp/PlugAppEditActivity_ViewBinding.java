/*
 * Binds PlugAppEditActivity's name field, its icon and three clickable views from a source
 * hierarchy, and undoes that in unbind. Every click listener forwards to the same target.onClick,
 * which receives the clicked view itself. Each findRequired call fails if its id is missing from
 * the hierarchy, so the layout must hold all five ids.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlugAppEditActivity_ViewBinding implements Unbinder {
    private PlugAppEditActivity target;
    /**
     * The views that carry listeners are held here so unbind can detach them; view2 and view3 back
     * no activity field.
     */
    private View view1;
    private View view2;
    private View view3;

    public PlugAppEditActivity_ViewBinding(PlugAppEditActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // The clear-name view is looked up once and used twice: it is cast into the typed
        // ivBtnClearName field and given the click listener.
        View findRequiredView = Utils.findRequiredView(source, R.id.iv_btn_clear_name, "field 'ivBtnClearName' and method 'onClick'");
        target.ivBtnClearName = Utils.castView(findRequiredView, R.id.iv_btn_clear_name, "field 'ivBtnClearName'", ImageView.class);
        this.view1 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The select-icon and ok buttons are only click sources, so they are found as a plain View
        // with no cast.
        View findRequiredView2 = Utils.findRequiredView(source, R.id.tv_btn_select_icon, "method 'onClick'");
        this.view2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(source, R.id.tv_btn_ok, "method 'onClick'");
        this.view3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PlugAppEditActivity target = this.target;
        if (target != null) {
            // Nulling target first makes a repeat unbind reach the throw below instead of touching
            // fields that are already cleared.
            this.target = null;
            target.etName = null;
            target.ivIcon = null;
            target.ivBtnClearName = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
