package unnamed;

import android.app.Activity;
import android.os.ConditionVariable;
import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.local.LocalMediaManager;
import com.daldato.cloneapp.privacyspace.browser.utils.FileRestoreUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The OK button of the album page's dialogs. Kind 0 deletes, kind 1 puts the files back into the
 * gallery (after the interstitial, as the photo screen does); either way they leave the album. A
 * null path means the selection. The work runs in the background; then the album is listed again.
 */
public final class ConfirmActionListener implements View.OnClickListener {
    public final PrivacyAlbumFragment fragment;
    public final String path;
    public final byte kind;

    public ConfirmActionListener(PrivacyAlbumFragment fragment, String path, byte kind) {
        this.fragment = fragment;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        final PrivacyAlbumFragment f = this.fragment;
        (kind == 0 ? f.deleteDialog : f.revertDialog).dismiss();
        final ArrayList<String> paths = new ArrayList<>();
        if (path != null) {
            paths.add(path);
        } else {
            paths.addAll(f.selectedKeys);
        }
        final Activity activity = f.getActivity();
        final boolean revert = kind == 1;
        f.binding.llLoading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (revert && !AppConfig.INSTANCE.isNewUser && ConsentManager.getInstance().adsAllowed) {
                    f.loadingCondition = new ConditionVariable();
                    activity.runOnUiThread(new BackgroundWorker(f, (byte) 1));
                    f.loadingCondition.block();
                }
                for (String p : paths) {
                    MediaFileItem entry = null;
                    for (Object o : new ArrayList<Object>(f.items)) {
                        if (p.equals(((MediaFileItem) o).path)) entry = (MediaFileItem) o;
                    }
                    if (entry == null) continue;
                    try {
                        if (revert) {
                            FileRestoreUtils.restore(activity, entry.isVideo, new File(p));
                        }
                        new File(p).delete();
                        LocalMediaManager.getInstance().delete(p);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!f.isViewReady()) return;
                        if (path != null && activity instanceof DownloadVideoActivity) {
                            ((DownloadVideoActivity) activity).hideDetailView();
                        }
                        f.editMode = false;
                        f.refreshEditMode();
                        f.loadItems();
                    }
                });
            }
        }).start();
    }
}
