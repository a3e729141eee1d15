/*
 * Abstract source of a CharacteristicsReader, whose lookup may throw RemoteException, plus a
 * release hook.
 */
package unnamed;

import android.os.RemoteException;

public abstract class ServiceProvider2 {
    public abstract CharacteristicsReader getServiceInterface() throws RemoteException;

    public abstract void release();
}
