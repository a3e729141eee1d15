/*
 * A Runnable that picks one action by a byte task id set at construction. The action runs when
 * run() is called. Depending on the id, it calls a static method on one of the imported SDK
 * classes, reads static values and discards them, does nothing, or throws. The two constructors
 * are the only places the id is set.
 */
package unnamed;

import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.tiktok.appevents.TTAppEventLogger;
import com.tiktok.appevents.TTCrashHandler;
import com.vungle.ads.internal.AnalyticsClient;

public final class DispatchRunnable6 implements Runnable {
    public final byte taskId;

    /**
     * Stores no reference to the adLoader argument. The id is always 3, which run() treats as a
     * no-op.
     */
    public DispatchRunnable6(AdLoader adLoader) {
        taskId = 3;
    }

    private final void release() {}

    private final void flush() {}

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // The field value is read into a local and never used.
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 1:
                AnalyticsClient.a();
                break;
            case 2:
            // Ids 2 and 3 share this empty branch, so run() returns without side effects.
            case 3:
                break;
            case 4: {
                int tab = DownloadVideoActivity.defaultTab;
                // The tab value and detector instance are fetched but never used afterwards.
                CDetectorUtil detector = CDetectorUtil.getInstance();
                break;
            }
            // Throwing null raises a NullPointerException, so id 5 always fails when run.
            case 5: throw null;
            case 6:
                TTAppEventLogger.d();
                break;
            case 7:
                TTCrashHandler.initCrashReporter();
                break;
            case 8:
                TTCrashHandler.persistToFile();
                break;
            case 9:
                com.mbridge.msdk.config.component.common.util.d.d();
                break;
            // Catches every id not matched above, including negative bytes and 10 through 127.
            default:
                com.applovin.impl.u7.c();
                break;
        }
    }

    public DispatchRunnable6(byte taskId) {
        this.taskId = taskId;
    }
}
