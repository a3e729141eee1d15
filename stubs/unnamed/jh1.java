// Stand-in for the Firebase app registry (com.google.firebase.FirebaseApp, under the minified name jh1
// the app's code uses: f = initializeApp(Context), c = getInstance(), b = get(Class), j = lock,
// k = the apps by name). No Firebase project is configured here (no google-services values), so
// initializeApp gives null, as the real one does without options, and there is no default app.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class jh1 extends AppInstance {
    public static final Object j = new Object();
    public static final Map<String, jh1> k = new HashMap<>();

    public jh1(Context context, String name) {
        super(context, name);
    }

    public static jh1 f(Context context) {
        synchronized (j) {
            return k.get("[DEFAULT]"); // no options to build a new one from
        }
    }

    public static jh1 c() {
        synchronized (j) {
            jh1 app = k.get("[DEFAULT]");
            if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            return app;
        }
    }

    public Object b(Class<?> component) {
        ensureAlive();
        return component == vw3.class ? new vw3(this) : null;
    }
}
