package unnamed;

import android.os.DeadObjectException;
import android.os.IInterface;

/**
 * A client of an ads service: service is its bound interface (null until connected or after it
 * died); newApi says the service speaks the newer calls.
 */
public class AdService {
    public volatile IInterface service;
    public boolean newApi;

    /** The bound service; not connected throws DeadObjectException. */
    public IInterface getService() throws DeadObjectException {
        IInterface current = service;
        if (current == null) {
            throw new DeadObjectException();
        }
        return current;
    }

    public boolean usesNewApi() {
        return newApi;
    }
}
