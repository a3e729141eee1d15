package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.daldato.cloneapp.CustomCreateAppActivity;
import com.daldato.cloneapp.SelectAppIconActivity;

/**
 * The choices of the create screen's icon dialog: 1 another app's icon (SelectAppIconActivity,
 * request 890), 2 a picture from the gallery, 0 the current icon with its colours changed.
 */
public final class IconOptionClickListener implements View.OnClickListener {
    public final CustomCreateAppActivity activity;
    public final Dialog dialog;
    public final byte kind;

    public IconOptionClickListener(CustomCreateAppActivity activity, Dialog dialog, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (kind == 1) {
            activity.startActivityForResult(new Intent(activity, SelectAppIconActivity.class), 890);
        } else if (kind == 2) {
            activity.pickImage();
        } else {
            Drawable current = activity.binding.ivIcon.getDrawable();
            activity.cachedBitmap = activity.iconBitmap != null ? activity.iconBitmap
                    : current != null ? ViewFinder.drawableToBitmap(current) : null;
            ColorAdjustDialog.show(activity, activity.cachedBitmap, (byte) 0);
        }
    }
}
