package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The remote service that shows a page for the app (its package, two arguments, options). */
public interface ServiceApi extends IInterface {
    void show(String packageName, String first, String second, Bundle options, IInterface callback) throws RemoteException;
}
