/*
 * Handles the browser screen's bottom bar, one listener per button, each told apart by kind. Kinds
 * 4 and 5 switch to the first tab and then act on the web fragment; kind 6 switches to the second
 * tab. Every other kind starts DownloadingActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadingActivity;

/**
 * The bottom bar of the browser screen. Kind 4: home page, 5: the open tabs, 6: the private
 * album, 7: the downloads list.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final DownloadVideoActivity activity;
    public final byte kind;

    public MenuClickListener(DownloadVideoActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DownloadVideoActivity a = this.activity;
        BrowserHomeFragment web = a.webFragment;
        switch (kind) {
            case 4:
                a.selectTab(0);
                // The home-page and tabs actions reach the fragment only when it exists and its
                // view is ready; otherwise the click only switches the tab.
                if (web != null && web.isViewReady()) {
                    web.setWebMode(false);
                }
                break;
            case 5:
                a.selectTab(0);
                if (web != null && web.isViewReady()) {
                    web.showTabsDialog();
                }
                break;
            case 6:
                a.selectTab(1);
                break;
            // Any kind other than 4, 5 or 6 ends here, including 7, so an unexpected kind also
            // opens the downloads list.
            default:
                a.startActivity(new Intent(a, DownloadingActivity.class));
                break;
        }
    }
}
