package unnamed;

import android.os.RemoteException;

/** A mediation adapter with whether the app may use it. */
public class AdapterWrapper {
    public final RemoteMediationAdapter delegate;
    public boolean enabled;

    public AdapterWrapper(RemoteMediationAdapter delegate) {
        this.delegate = delegate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the adapter is initialized; an adapter that cannot be asked counts as not ready. */
    public boolean isReady() {
        try {
            return delegate.isInitialized();
        } catch (RemoteException e) {
            return false;
        }
    }
}
