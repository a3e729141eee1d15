package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A screen's dialog was dismissed, chosen by kind. 3 (StubBridgePrepareActivity): the user closed
 * the bridge choice without picking, so the bridge screen closes too. (Re-showing the dialog clears
 * this listener first, so only a real dismissal gets here.)
 */
public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final byte kind;

    public FinishOnDismissListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 3) {
            ((Activity) owner).finish();
        }
    }
}
