/*
 * Routes taps on the photo screen by mode: modes 0, 1, 3 and every other value each dismiss one of
 * the activity's dialogs, while mode 2 acts as a back button that undoes screen state one layer at
 * a time.
 */
package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

public final class PhotoMainClickListener implements View.OnClickListener {
    public final PhotoMainActivity activity;
    public final byte mode;

    public PhotoMainClickListener(PhotoMainActivity photoMainActivity, byte b) {
        this.mode = b;
        this.activity = photoMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        PhotoMainActivity photoMainActivity = this.activity;
        switch (b) {
            case 0:
                photoMainActivity.hideFirstTipDialog.dismiss();
                return;
            case 1:
                photoMainActivity.privacyFirstTipDialog.dismiss();
                return;
            case 2:
                int i = PhotoMainActivity.DEFAULT_FLAG;
                // Back first leaves selection mode, then closes an open detail view, and falls
                // through to normal back handling only when neither applies.
                if (photoMainActivity.selectMode) {
                    photoMainActivity.selectMode = false;
                    // selectMode is cleared before toggleSelectMode runs, so the toggle sees the
                    // new false value.
                    photoMainActivity.toggleSelectMode();
                    return;
                } else if (photoMainActivity.binding.llViewDetail.isShown()) {
                    photoMainActivity.hideDetailView();
                    return;
                } else {
                    photoMainActivity.onBackPressed();
                    return;
                }
            case 3:
                photoMainActivity.revertDialog.dismiss();
                return;
            default:
                photoMainActivity.deleteDialog.dismiss();
                return;
        }
    }
}
