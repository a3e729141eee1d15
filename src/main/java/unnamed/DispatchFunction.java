/*
 * One Function2 whose invoke picks one of six behaviours from the byte tag fixed at construction.
 * first and second hold the values that behaviour needs. The three-argument constructor stores any
 * tag, and the two-argument one always sets tag 5, which reaches the default branch. The casts in
 * invoke assume the captured objects match the tag, so a wrong pairing fails with
 * ClassCastException only when invoked.
 */
package unnamed;

import android.content.Context;

import com.ironsource.Cd;
import com.ironsource.Fe;
import com.unity3d.ads.core.data.datasource.AndroidUnityBootConfigDataSource;

public final class DispatchFunction implements Function2 {
    public final byte tag;
    public final Object first;
    public final Object second;

    /**
     * The argument order is second, then first, the reverse of the field order.
     */
    public DispatchFunction(Object second, Object first, byte tag) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    public DispatchFunction(Callback2 callback2, String str) {
        this.tag = (byte) 5;
        this.first = callback2;
        this.second = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0:
                return AndroidUnityBootConfigDataSource.a((String) this.second, (Session) this.first, (String) obj);
            case 1:
                return Cd.b((com.ironsource.zd) this.second, (Cd) this.first, (Boolean) obj);
            case 2:
                return Fe.i((Fe) this.second, (Session) this.first, (com.ironsource.se) obj);
            case 3:
                return Fe.l((Fe) this.second, (Context) this.first, (com.ironsource.qe) obj);
            case 4:
                Event event = (Event) this.second;
                ActionRunnable2 actionRunnable2 = (ActionRunnable2) this.first;
                Throwable cause = (Throwable) obj;
                // Removes the pending runnable from the event's handler and returns Unit.
                event.handler.removeCallbacks(actionRunnable2);
                return Unit.INSTANCE;
            default:
                Callback2 callback2 = (Callback2) this.first;
                String str = (String) this.second;
                StateReceiver receiver = (StateReceiver) obj;
                // The receiver is reset to the default state before it is passed to the callback
                // with the same string. This branch returns null, not Unit.
                receiver.setState(Callback2.DEFAULT_STATE, str);
                callback2.deliver(receiver, str);
                return null;
        }
    }
}
