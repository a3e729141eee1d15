/*
 * Long-press listener that puts its host screen into multi-select mode. Type 0 sets the select
 * flag on a photo activity, and any other type sets the edit flag on a privacy album fragment.
 * Each host is reached through the holder's host field. The flag and refresh are applied only when
 * the mode is off, and the press is always reported as handled.
 */
package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Chooses the branch: 0 is the photo activity and every other value is the album fragment.
     */
    public final byte type;
    /**
     * Only used cast to MultiListAdapter, so the holder must be one, with a host that matches the
     * type.
     */
    public final DetectVideoAdapter holder;

    public LongClickHandler(DetectVideoAdapter viewHolder, byte type) {
        this.type = type;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.type) {
            case 0:
                PhotoMainActivity photoMainActivity = (PhotoMainActivity) ((MultiListAdapter) this.holder).host;
                int i = PhotoMainActivity.DEFAULT_FLAG;
                // Checking the flag first means repeated long presses do not run the mode toggle
                // again.
                if (!photoMainActivity.selectMode) {
                    photoMainActivity.selectMode = true;
                    photoMainActivity.toggleSelectMode();
                }
                // Returning true consumes the press, so no regular click follows it.
                return true;
            default:
                PrivacyAlbumFragment privacyAlbumFragment = (PrivacyAlbumFragment) ((MultiListAdapter) this.holder).host;
                if (!privacyAlbumFragment.editMode) {
                    privacyAlbumFragment.editMode = true;
                    privacyAlbumFragment.refreshEditMode();
                }
                return true;
        }
    }
}
