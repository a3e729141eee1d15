package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences of the notification proxy setting. */
public final class ProxyPrefs {
    private ProxyPrefs() {
    }

    public static SharedPreferences get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
