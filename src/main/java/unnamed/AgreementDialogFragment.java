/*
 * Builds the fragment's dialog as a CustomDialog and adjusts its window per style value: 1 and 2
 * request feature 1 on the dialog's delegate, while 3 also adds window flags 24.
 */
package unnamed;

import android.app.Dialog;

public class AgreementDialogFragment extends androidx.fragment.app.f {
    @Override
    public Dialog m() {
        return new CustomDialog(getContext(), this.d);
    }

    @Override
    public final void n(Dialog dialog, int i) {
        if (!(dialog instanceof CustomDialog)) {
            super.n(dialog, i);
            return;
        }
        CustomDialog customDialog = (CustomDialog) dialog;
        // Values other than 1, 2 and 3 leave the CustomDialog unchanged; value 3 adds its flags
        // and then falls through to the same feature request.
        if (i != 1 && i != 2) {
            if (i != 3) {
                return;
            }
            dialog.getWindow().addFlags(24);
        }
        customDialog.getDelegate().requestWindowFeature(1);
    }
}
