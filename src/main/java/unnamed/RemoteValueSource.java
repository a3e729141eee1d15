package unnamed;

import com.google.android.gms.ads.internal.client.zzea;

/** Loads a value from a remote service. */
public interface RemoteValueSource {
    zzea loadValue() throws RemoteCallException;
}
