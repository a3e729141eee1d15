package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

/** The registered binding callbacks; one that dies is dropped from the manager's bindings. */
public final class InvalidationCallbackList extends RemoteCallbackList {
    public final ServiceBindingManager owner;

    public InvalidationCallbackList(ServiceBindingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCallbackDied(IInterface callback) {
        owner.handler.obtainMessage(6, callback.asBinder()).sendToTarget();
    }
}
