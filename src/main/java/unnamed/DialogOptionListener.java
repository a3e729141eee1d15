/*
 * Handles one option of the edit screen's icon dialog, chosen by kind. The dialog is closed first.
 * The option then starts the icon picker for a result, opens the gallery pick, or opens the
 * colour-adjust dialog on the current icon.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.daldato.cloneapp.PlugAppEditActivity;
import com.daldato.cloneapp.SelectAppIconActivity;

/**
 * The choices of the edit screen's icon dialog: 0 another app's icon (SelectAppIconActivity,
 * request 890), 1 a picture from the gallery, 2 the current icon with its colours changed.
 */
public final class DialogOptionListener implements View.OnClickListener {
    public final PlugAppEditActivity activity;
    public final Dialog dialog;
    public final byte kind;

    public DialogOptionListener(PlugAppEditActivity activity, Dialog dialog, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (kind == 0) {
            activity.startActivityForResult(new Intent(activity, SelectAppIconActivity.class), 890);
        } else if (kind == 1) {
            activity.pickImageFromGallery();
        } else {
            // Uses iconBitmap if one is set, else the shown drawable turned into a bitmap. With
            // neither, sourceBitmap becomes null and is still passed on.
            Drawable current = activity.binding.ivIcon.getDrawable();
            activity.sourceBitmap = activity.iconBitmap != null ? activity.iconBitmap
                    : current != null ? ViewFinder.drawableToBitmap(current) : null;
            ColorAdjustDialog.show(activity, activity.sourceBitmap, (byte) 1);
        }
    }
}
