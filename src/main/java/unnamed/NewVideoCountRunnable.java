package unnamed;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;


/**
 * On the download screen's thread. 10: a video download finished (item), so the count of new
 * videos goes up by one (kept in SP_NEW_VIDEO_NUM) and the album tab's badge shows it.
 */
public final class NewVideoCountRunnable implements Runnable {
    public final DownloadVideoActivity activity;
    public final DownloadItem item;
    public final byte kind;

    public NewVideoCountRunnable(DownloadVideoActivity activity, DownloadItem item, byte kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        int newCount = DatabaseHolder.getInstance().newVideoCount.incrementAndGet();
        Prefs.putInt(newCount, "SP_NEW_VIDEO_NUM");
        activity.updateNewVideoCount();
    }
}
