/*
 * Binds SelectAppIconActivity's recyclerView and llLoading. It also wires the tv_btn_ablum view,
 * which has no activity field, to target.onClick through a debouncing listener. unbind clears the
 * two fields and detaches that listener, and it throws if run twice.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectAppIconActivity_ViewBinding implements Unbinder {
    private SelectAppIconActivity target;
    /**
     * The only reference to the click-source view, so that unbind can remove its listener.
     */
    private View view1;

    public SelectAppIconActivity_ViewBinding(SelectAppIconActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        View findRequiredView = Utils.findRequiredView(source, R.id.tv_btn_ablum, "method 'onClick'");
        this.view1 = findRequiredView;
        // The debouncing listener drops a click that comes too soon after another, then forwards
        // the clicked view to onClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAppIconActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
            target.llLoading = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
