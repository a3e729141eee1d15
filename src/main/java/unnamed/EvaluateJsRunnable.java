/*
 * Completes one pending bridge call at most once. Whichever runnable first flips the shared
 * finished flag clears the owner's busy marker, resumes GameState and, while the activity is alive
 * and has a WebView, evaluates callbackName with the argument 0, e.g. "cb(0);". Mode 0 does the
 * same but first sets BridgeFlags.failed.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import com.py.game.GameActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EvaluateJsRunnable implements Runnable {

    public final String callbackName;
    public final AtomicBoolean finished;

    /** 0 also raises {@link BridgeFlags#failed}; any other value leaves it untouched. */
    public final byte mode;

    public final JsBridge owner;

    public EvaluateJsRunnable(JsBridge owner, AtomicBoolean finished, String callbackName, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.finished = finished;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // getAndSet returns the previous value, so only the first runnable holding this
                // flag gets past here; the default branch is guarded the same way.
                if (!this.finished.getAndSet(true)) {
                    BridgeFlags.failed = true;
                    this.owner.busy = false;
                    Activity activity = this.owner.activity;
                    // busy is cleared even when the activity is finishing or destroyed; only the
                    // resume and the JavaScript call are skipped then.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        int state = GameActivity.state;
                        GameState.resume();
                        WebView webView = this.owner.activity.webView;
                        if (webView != null) {
                            webView.evaluateJavascript(this.callbackName + "(0);", null);
                        }
                    }
                }
                return;
            default:
                if (!this.finished.getAndSet(true)) {
                    this.owner.busy = false;
                    Activity activity2 = this.owner.activity;
                    if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                        int state2 = GameActivity.state;
                        GameState.resume();
                        WebView webView2 = this.owner.activity.webView;
                        if (webView2 != null) {
                            webView2.evaluateJavascript(this.callbackName + "(0);", null);
                        }
                    }
                }
                return;
        }
    }
}
