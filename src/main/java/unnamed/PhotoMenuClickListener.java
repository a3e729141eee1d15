package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

import java.util.HashSet;

/**
 * The OK button of the photo screen's dialogs. Kind 0 puts the files back into the gallery, kind
 * 1 deletes them, in the background (PhotoDeleteRunnable) while the loading view shows. A null
 * path means the selection.
 */
public final class PhotoMenuClickListener implements View.OnClickListener {
    public final PhotoMainActivity activity;
    public final String path;
    public final byte kind;

    public PhotoMenuClickListener(PhotoMainActivity activity, String path, byte kind) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        (kind == 0 ? activity.revertDialog : activity.deleteDialog).dismiss();
        HashSet<String> paths = new HashSet<>();
        if (path != null) {
            paths.add(path);
        } else {
            paths.addAll(activity.selectedPaths);
        }
        activity.binding.llLoading.setVisibility(View.VISIBLE);
        new Thread(new PhotoDeleteRunnable(activity, paths, System.currentTimeMillis(), kind)).start();
    }
}
