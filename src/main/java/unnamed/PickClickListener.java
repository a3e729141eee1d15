package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click on a dialog's button. Kind 17: the "cancel" button of the add-to-home sheet: the dialog
 * (target) closes.
 */
public final class PickClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public PickClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            default: {
                Dialog dialog = (Dialog) this.target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
