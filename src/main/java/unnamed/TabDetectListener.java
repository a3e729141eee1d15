package unnamed;

import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;
import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectorEventListener;

/**
 * Passes what a tab's video detector finds on to the tab manager, which updates the browser page
 * when the page is the one shown.
 */
public final class TabDetectListener implements CVideoDetectorEventListener {

    @Override
    public void onDetectStarted() {
    }

    @Override
    public void onDetectFinished() {
    }

    @Override
    public void onVideoDetected(String pageUrl, CVideo video) {
        TabManager.getInstance().onDetectedUrl(pageUrl);
    }

    @Override
    public void onVideoUpdated(String pageUrl, CVideo video) {
        TabManager.getInstance().onDetectedUrl(pageUrl);
    }
}
