package unnamed;

import android.util.Log;

/** A completion callback that logs the named step's failure (kind 18: persisting flags). */
public final class NamedCallback {
    public final String name;
    public final byte kind;

    public NamedCallback(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    public void onSuccess(Object result) {
    }

    public void onFailure(Throwable error) {
        Log.w("NamedCallback", name + " failed", error);
    }
}
