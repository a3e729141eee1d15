package unnamed;

import android.os.IInterface;

/** A connected remote ads service. */
public interface RemoteService extends android.os.IInterface {
}
