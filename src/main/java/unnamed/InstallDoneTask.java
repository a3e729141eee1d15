package unnamed;

import java.io.File;

/**
 * Tells the game install listener about game id on the main thread: kind 0 installed (value is
 * the game's folder), kind 1 failed (value is the message, may be null), kind 2 a status text.
 */
public final class InstallDoneTask implements Runnable {
    public final Object listener;
    public final String id;
    public final Object value;
    public final byte kind;

    public InstallDoneTask(Object listener, String id, Object value, byte kind) {
        this.listener = listener;
        this.id = id;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProviderPair pair = (ProviderPair) listener;
        switch (kind) {
            case 0:
                pair.onInstalled(id, (File) value);
                return;
            case 1:
                pair.onError(id, (String) value);
                return;
            default:
                pair.onStatus(id, (String) value);
        }
    }
}
