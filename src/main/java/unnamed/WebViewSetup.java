package unnamed;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import java.util.HashSet;

/**
 * WebView's one-time set-up in this process: a process other than the app's main one gets a
 * WebView data folder of its own (from Android 9 two processes may not share one). registered
 * holds the processes that were set up.
 */
public final class WebViewSetup {
    public static final HashSet registered = new HashSet();

    static {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String process = Application.getProcessName();
                String main = com.welrovex.chaosapp.application.BLYApplication.instance != null
                        ? com.welrovex.chaosapp.application.BLYApplication.instance.getPackageName() : null;
                if (process != null && main != null && !process.equals(main)) {
                    WebView.setDataDirectorySuffix(process.replace(':', '_'));
                }
                registered.add(process);
            }
        } catch (Exception e) {
            // WebView was already used in this process: it keeps its folder
            e.printStackTrace();
        }
    }

    private WebViewSetup() {
    }
}
