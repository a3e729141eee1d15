package unnamed;

import android.widget.EditText;

/**
 * Holder whose field depends on kind. 2: the edit text's helper (EditTextHelper). 21: waits for
 * the remote ad request service (a FutureListener): the service it gets is kept in connection, a
 * failure is logged. Others keep one object for the code that posted them: the game's
 * interstitial callback (0), a signed-out API connection (1), or a camera preview's content view.
 */
public final class AdHolder implements FutureListener {
    public final byte kind;
    public Object helper;
    public Object callback;
    public Object connection;
    public Object content;

    public AdHolder(EditText editText) {
        this.kind = 2;
        this.helper = new EditTextHelper(editText);
    }

    public AdHolder(Object value, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.callback = value;
                break;
            case 1:
                this.connection = value;
                break;
            case 21:
                this.content = value;
                break;
            default:
                this.content = value;
        }
    }

    @Override
    public void zzb(Object result) {
        this.connection = result;
    }

    @Override
    public void zza(Throwable t) {
        android.util.Log.w("AdHolder", "Remote ad request service failed", t);
    }
}
