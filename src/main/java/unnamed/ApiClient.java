package unnamed;

import android.util.Log;

/** A client of a remote API: connected until disconnect is called (the reason goes to the log). */
public class ApiClient {
    public volatile boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect(String reason) {
        connected = false;
        Log.d("ApiClient", reason);
    }

    public boolean isConnected() {
        return connected;
    }
}
