package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** A cancel or close control: a dialog target is dismissed, an activity target is closed. */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public CancelClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof Dialog) {
            ((Dialog) target).dismiss();
        } else if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }
}
