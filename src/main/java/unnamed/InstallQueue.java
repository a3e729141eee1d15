package unnamed;

import java.util.ArrayList;

/** The package installs waiting for their session to finish, in order. Changes hold items' lock. */
public final class InstallQueue {
    public static InstallQueue instance;
    public final ArrayList items = new ArrayList();

    public InstallQueue() {
    }

    public static synchronized InstallQueue getInstance() {
        if (instance == null) {
            instance = new InstallQueue();
        }
        return instance;
    }
}
