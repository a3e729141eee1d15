package unnamed;

import android.util.Log;

/** Warning log of the media player parts. */
public final class MediaPlayerLog {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
