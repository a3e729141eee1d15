package unnamed;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

/**
 * Back handling of a screen. 5 (points page) steps back in its web page first; every other kind
 * closes the screen.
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
