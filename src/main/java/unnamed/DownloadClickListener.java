/*
 * Click handler for the privacy album that acts on either one item key or the fragment's whole
 * selection; the variant is picked by a byte fixed at construction. Both branches leave edit mode
 * and copy the target keys into a new set. They show a please-wait progress dialog when the
 * fragment still has an activity, then hand the work to a SelectionTask on the shared
 * TaskExecutor, using a timestamp as the operation id. Type 0 passes mode 0 to the task and closes
 * confirmDialog; every other type passes mode 1 and closes actionDialog. Both branches then
 * refresh the hosting activity.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

import java.util.HashSet;

public final class DownloadClickListener implements View.OnClickListener {
    public final byte actionType;
    public final PrivacyAlbumFragment fragment;
    /**
     * Null means the click acts on the current selection instead of on a single item.
     */
    public final String key;

    public DownloadClickListener(PrivacyAlbumFragment albumFragment, String str, byte i) {
        this.actionType = i;
        this.fragment = albumFragment;
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        byte downloadType = this.actionType;
        String key = this.key;
        PrivacyAlbumFragment privacyAlbumFragment = this.fragment;
        // The fragment's live selection; the task receives a copy, so later changes to the
        // selection do not reach it.
        HashSet hs = privacyAlbumFragment.selectedKeys;
        switch (downloadType) {
            case 0:
                {
                    // Work on the given key, or on the whole selection when no key was given
                    if (key != null || hs.size() != 0) {
                        // Cleared before updateEditMode runs, so that call sees edit mode already
                        // off.
                        privacyAlbumFragment.editMode = false;
                        HashSet selectedKeys;
                        if (key != null) {
                            selectedKeys = new HashSet<>();
                            selectedKeys.add(key);
                        } else {
                            // Copies the selection so the task's set is independent of the live
                            // one.
                            selectedKeys = new HashSet<>(hs);
                        }
                        privacyAlbumFragment.updateEditMode();
                        // Current wall-clock milliseconds serve as the operation id passed to the
                        // task.
                        long operationId = System.currentTimeMillis();
                        FragmentActivity activity = privacyAlbumFragment.getActivity();
                        if (activity != null) {
                            AppLogger.showProgress(activity, privacyAlbumFragment.getString(R.string.please_wait), true);
                        }
                        TaskExecutor.getInstance().execute(new SelectionTask(privacyAlbumFragment, selectedKeys, operationId, (byte) 0));
                    }
                    // Runs even when there was nothing to act on, so the dialog closes and the
                    // activity refreshes in every case.
                    privacyAlbumFragment.confirmDialog.dismiss();
                    ((DownloadVideoActivity) privacyAlbumFragment.getActivity()).refresh();
                    return;
                }
            default:
                {
                    if (key != null || hs.size() != 0) {
                        privacyAlbumFragment.editMode = false;
                        HashSet selectedKeys;
                        if (key != null) {
                            selectedKeys = new HashSet<>();
                            selectedKeys.add(key);
                        } else {
                            selectedKeys = new HashSet<>(hs);
                        }
                        privacyAlbumFragment.updateEditMode();
                        long operationId = System.currentTimeMillis();
                        FragmentActivity activity = privacyAlbumFragment.getActivity();
                        if (activity != null) {
                            AppLogger.showProgress(activity, privacyAlbumFragment.getString(R.string.please_wait), true);
                        }
                        // Mode 1 separates this branch's task from the mode 0 task of the first
                        // branch.
                        TaskExecutor.getInstance().execute(new SelectionTask(privacyAlbumFragment, selectedKeys, operationId, (byte) 1));
                    }
                    privacyAlbumFragment.actionDialog.dismiss();
                    ((DownloadVideoActivity) privacyAlbumFragment.getActivity()).refresh();
                    return;
                }
        }
    }
}
