package unnamed;

import android.app.Dialog;
import android.view.View;

/** A close or cancel button of a dialog: the dialog goes. */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final byte kind;

    public DialogDismissListener(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
