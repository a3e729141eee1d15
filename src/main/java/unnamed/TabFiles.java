package unnamed;

import android.content.Context;

import java.io.File;

/** Where a browser tab's saved state (its WebView's history) is kept. */
public final class TabFiles {
    private TabFiles() {
    }

    public static File getTabFile(Context context, int tabId) {
        File dir = new File(context.getFilesDir(), "browser_tabs");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, "tab_" + tabId);
    }
}
