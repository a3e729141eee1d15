/*
 * Handles a dialog button click by dismissing the dialog, with the branch picked by a byte code
 * fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

public final class DismissDialogButtonListener implements DialogInterface.OnClickListener {
    public final byte code;

    public DismissDialogButtonListener(byte code) {
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Codes 0 to 3 and every other value all end in dialog.dismiss(), so the code never
        // changes the outcome, and the button index i is not read.
        switch (this.code) {
            default:
                {
                    int state = VideoCompressActivity.DEFAULT_STATE;
                    dialog.dismiss();
                    return;
                }
            case 3:
                {
                    int state = VideoCompressActivity.DEFAULT_STATE;
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    int value = GifMakeActivity.DEFAULT_VALUE;
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    int value = GifMakeActivity.DEFAULT_VALUE;
                    dialog.dismiss();
                    return;
                }
            case 0:
                dialog.dismiss();
                return;
        }
    }
}
