package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;

/**
 * Back handling of a screen. 0 (every screen) asks the screen's isTransparentStatusBar first;
 * 1 (private browser) closes the photo detail view, then asks the page that shows; 3 (GIF maker)
 * closes the GIF preview; 5 (points page) steps back in its web page. Back not taken closes the
 * screen.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object owner;
    public final byte kind;

    public BackPressCallback(Object owner, byte kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 0 && ((BaseActivity) owner).isTransparentStatusBar()) {
            return;
        }
        if (kind == 1) {
            DownloadVideoActivity activity = (DownloadVideoActivity) owner;
            if (activity.binding.llViewDetail.isShown()) {
                activity.hideDetailView();
                return;
            }
            DownloadEventListener page = activity.binding.viewPager.getCurrentItem() == 0 ? activity.webFragment : activity.listFragment;
            if (page.onBackPressed()) {
                return;
            }
        }
        if (kind == 3 && ((GifMakeActivity) owner).previewShowing) {
            ((GifMakeActivity) owner).showDetailPreview();
            return;
        }
        if (kind == 5) {
            JiFenWebViewActivity activity = (JiFenWebViewActivity) owner;
            if (activity.binding.webView.canGoBack()) {
                activity.binding.webView.goBack();
                return;
            }
        }
        ((Activity) owner).finish();
    }
}
