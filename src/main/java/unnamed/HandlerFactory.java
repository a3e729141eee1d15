package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Makes handlers on a looper. */
public interface HandlerFactory {
    Handler createHandler(Looper looper, Handler.Callback callback);
}
