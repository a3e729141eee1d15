package unnamed;

import android.os.Bundle;

/** Told when a client connects to its service, and when the connection is suspended. */
public interface ServiceConnectionListener {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
