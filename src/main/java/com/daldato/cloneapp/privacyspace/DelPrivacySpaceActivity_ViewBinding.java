/*
 * Binds DelPrivacySpaceActivity's input field, four PIN dots, tip text and dot row, and sends
 * clicks on the dot row to the activity's onClick. The constructor performs every lookup
 * immediately and fails if any id is missing; unbind() clears the same seven fields, detaches the
 * listener and may be called only once.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class DelPrivacySpaceActivity_ViewBinding implements Unbinder {
    private DelPrivacySpaceActivity target;
    /**
     * Kept so unbind() can remove the click listener from the dot row.
     */
    private View viewLlV;

    public DelPrivacySpaceActivity_ViewBinding(final DelPrivacySpaceActivity target, View source) {
        this.target = target;

        // Throws if the et id is missing or its view is not an EditText.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'",
                EditText.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
        target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'",
                TextView.class);
        // One lookup serves both the llPwdV field and the click target.
        View view = Utils.findRequiredView(source, R.id.ll_v, "field 'llPwdV' and method 'onClick'");
        target.llPwdV = Utils.castView(view, R.id.ll_v, "field 'llPwdV'", LinearLayout.class);
        viewLlV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DelPrivacySpaceActivity target = this.target;
        // A second unbind() throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.v4 = null;
        target.tvTip = null;
        target.llPwdV = null;

        viewLlV.setOnClickListener(null);
        viewLlV = null;
    }
}
