package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

/**
 * Kind 1: the browser screen's pages. Showing the album (page 1) refreshes its new-video badge.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Object host;
    public final byte kind;

    public PageChangeCallback(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 1) {
            ((DownloadVideoActivity) host).updateNewVideoCount();
        }
    }
}
