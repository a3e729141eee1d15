/*
 * Builds an ACTION_SEND plain-text intent and opens it in a chooser titled with the app name. The
 * configured share text is used when present; otherwise the app name plus a store link made from
 * the package name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.daldato.cloneapp.R;

/** Shares the app's store link through the system share sheet. */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(Activity activity) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String text = AppConfig.INSTANCE.shareConfigText;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null or empty configured text falls back to "app name + space + link".
        intent.putExtra(Intent.EXTRA_TEXT, text == null || text.isEmpty() ? activity.getString(R.string.app_name) + " " + link : text);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareApp(Activity activity) {
        share(activity);
    }
}
