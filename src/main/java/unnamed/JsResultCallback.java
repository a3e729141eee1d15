package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;

/** Receives the result of "!!window.__lsb" after a game page loaded: whether the storage bridge is on the page. */
public final class JsResultCallback implements ValueCallback<String> {
    public final byte kind;

    public JsResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(String value) {
        Log.d("GameActivity", "localStorage bridge present: " + value);
    }
}
