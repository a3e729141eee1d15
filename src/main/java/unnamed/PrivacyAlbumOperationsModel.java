package unnamed;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

/** The operations of a screen whose button opens the privacy album (ActionClickListener2 kind 17). */
public final class PrivacyAlbumOperationsModel {
    public final Model model;

    public PrivacyAlbumOperationsModel(BaseActivity activity) {
        this.model = new Model(activity);
    }

    public static final class Model {
        public final BaseActivity activity;

        public Model(BaseActivity activity) {
            this.activity = activity;
        }

        public final void showPrivacyActivity() {
            activity.openActivity(PhotoMainActivity.class, false);
        }
    }
}
