/*
 * Looks up the three switches of PrivacySpaceConfigActivity and assigns them to the activity's
 * fields; it registers no listeners, because the activity attaches its own. unbind() nulls the
 * fields and throws if called a second time.
 */
package com.daldato.cloneapp.privacyspace;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class PrivacySpaceConfigActivity_ViewBinding implements Unbinder {
    private PrivacySpaceConfigActivity target;

    public PrivacySpaceConfigActivity_ViewBinding(PrivacySpaceConfigActivity target, View source) {
        this.target = target;

        // A missing id or a view that is not a SwitchCompat fails here with the quoted field name.
        target.scFzfk = Utils.findRequiredViewAsType(source, R.id.sc_fzfk, "field 'scFzfk'",
                SwitchCompat.class);
        target.scNoTz = Utils.findRequiredViewAsType(source, R.id.sc_notz, "field 'scNoTz'",
                SwitchCompat.class);
        target.scNoTask = Utils.findRequiredViewAsType(source, R.id.sc_no_task, "field 'scNoTask'",
                SwitchCompat.class);
    }

    @Override
    public void unbind() {
        PrivacySpaceConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scFzfk = null;
        target.scNoTz = null;
        target.scNoTask = null;
    }
}
