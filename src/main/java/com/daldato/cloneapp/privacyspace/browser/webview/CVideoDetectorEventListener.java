package com.daldato.cloneapp.privacyspace.browser.webview;

import com.daldato.cloneapp.privacyspace.browser.entity.CVideo;

/**
 * What a CVideoDetector tells its page: detection runs, a video was found, a video got details.
 */
public interface CVideoDetectorEventListener {
    void onDetectStarted();

    void onDetectFinished();

    void onVideoDetected(String pageUrl, CVideo video);

    void onVideoUpdated(String pageUrl, CVideo video);
}
