package unnamed;

import java.util.HashMap;

/**
 * Launch URLs by plugin kind: a plugin whose lite info has a launch URL is started with the URL
 * registered for its kind as the "url" extra.
 */
public final class CallbackStore {
    private static CallbackStore instance;

    public final Object callbacks = new HashMap<Integer, String>();

    public static synchronized CallbackStore getInstance() {
        if (instance == null) {
            instance = new CallbackStore();
        }
        return instance;
    }

    public void put(int kind, String url) {
        synchronized (callbacks) {
            ((HashMap) callbacks).put(kind, url);
        }
    }
}
