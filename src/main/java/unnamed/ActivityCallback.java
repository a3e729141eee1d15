package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.welrovex.chaos.plugin.stub.WebViewActivityStub;

import java.util.Map;

/**
 * A screen's answer to an event, chosen by kind. 6 (PrivacyAlbumFragment): the media permissions
 * came back; when every one was granted the system media picker opens. 22 (WebViewActivityStub):
 * its title bar's back button was tapped: the page steps back, or the screen closes.
 */
public final class ActivityCallback implements Runnable, ActivityResultCallback {
    public final Object owner;
    public final byte kind;

    public ActivityCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 22) {
            WebViewActivityStub activity = (WebViewActivityStub) owner;
            if (!activity.handleBackPress()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 6) {
            PrivacyAlbumFragment fragment = (PrivacyAlbumFragment) owner;
            Map<String, Boolean> grants = (Map<String, Boolean>) result;
            if (grants == null || grants.isEmpty() || grants.containsValue(Boolean.FALSE)) {
                return;
            }
            if (fragment.getActivity() != null) {
                fragment.startActivityForResult(new Intent(fragment.getActivity(),
                        com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity.class), 1024);
            }
        }
    }
}
