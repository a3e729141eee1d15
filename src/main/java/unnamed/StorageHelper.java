package unnamed;

import android.content.Context;
import java.io.File;

/** The app's storage places, resolved from its context. */
public final class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public File getFilesDir(String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
