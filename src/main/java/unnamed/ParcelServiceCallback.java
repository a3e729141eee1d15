package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/** Where a service sends the file it produced (with the request it answers) or its error. */
public interface ParcelServiceCallback {
    void onFileWithRequest(ParcelFileDescriptor file, ServiceConnector request) throws RemoteException;

    void onFile(ParcelFileDescriptor file) throws RemoteException;

    void onError(Object error) throws RemoteException;
}
