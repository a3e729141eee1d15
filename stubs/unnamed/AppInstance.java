// Stand-in for the Firebase app object (com.google.firebase.FirebaseApp, under the name the app's code
// reads it by from FirebaseMessaging.a). No Firebase project is configured here: it holds the context
// and a slot for the data-collection settings, and refuses use once deleted.
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AppInstance {
    public final Context context;
    public final String name;
    public final AtomicReference<Object> configStorage = new AtomicReference<>();
    private final AtomicBoolean deleted = new AtomicBoolean();

    public AppInstance(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void ensureAlive() {
        if (deleted.get()) throw new IllegalStateException("FirebaseApp was deleted");
    }

    public void delete() { deleted.set(true); }
}
