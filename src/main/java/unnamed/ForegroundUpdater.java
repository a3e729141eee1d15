package unnamed;

import android.content.Context;

import java.util.UUID;

/** Moves a running work into a foreground service with the given foreground info. */
public interface ForegroundUpdater {
    CreativeData setForegroundAsync(Context context, UUID id, Object foregroundInfo);
}
