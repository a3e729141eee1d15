package unnamed;

import android.webkit.WebView;

import com.py.game.GameActivity;

/** Work posted by a web client; 12: the game's renderer crashed, so its web view is destroyed and the game closes. */
public final class ListRunnable implements Runnable {
    public final MultiWebViewClient client;
    public final byte kind;

    public ListRunnable(MultiWebViewClient client, byte kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
            default: {
                GameActivity gameActivity = (GameActivity) client.delegate;
                WebView webView = gameActivity.webView;
                if (webView != null) {
                    webView.destroy();
                    gameActivity.webView = null;
                }
                gameActivity.finish();
            }
        }
    }
}
