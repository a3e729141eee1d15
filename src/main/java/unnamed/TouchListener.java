package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

/**
 * Kind 0: touching the browser's address bar selects its text once the touch ends. Kind 2: a
 * tab's web view hands its touches to its gesture detector first; the page still gets them.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object owner;
    public final byte kind;

    public TouchListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 2) {
            ((CVideoDetectWebView) owner).gestureDetector.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            BrowserHomeFragment f = (BrowserHomeFragment) owner;
            f.binding.etInput.post(new VideoDetectTask(f, (byte) 5));
        }
        return false;
    }
}
