package unnamed;

import android.os.RemoteException;

/** The mediation adapter's listener: told of a load and of each failure form. */
public interface AdapterCallbackBridge {
    void zzj() throws RemoteException;

    void reportAdapterError(Object error) throws RemoteException;

    void reportError(int code, String message) throws RemoteException;

    void reportErrorCode(int code) throws RemoteException;
}
