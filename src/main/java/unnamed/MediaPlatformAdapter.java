package unnamed;

import android.content.Context;
import android.os.Looper;

/** Platform facts the media and flag code asks about. */
public final class MediaPlatformAdapter {
    public final Context context;
    public final Object primaryClock;
    public final Object secondaryClock;

    public MediaPlatformAdapter(Context context, Object primaryClock, Object secondaryClock) {
        this.context = context;
        this.primaryClock = primaryClock;
        this.secondaryClock = secondaryClock;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
