package unnamed;

import android.os.RemoteException;

/** A loaded clearcut logger; init hands it the context (wrapped for the remote side). */
public interface ClearcutLoggerImpl extends ClearcutLogger {
    void init(ObjectWrapperUtil context) throws RemoteException;
}
