package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * Plain AsyncQueryHandler (AsyncQueryHandler is abstract in name only) that BadgeManager uses to
 * write Sony launcher badge rows off the calling thread.
 */
public final class BadgeQueryHandler extends AsyncQueryHandler {
    public BadgeQueryHandler(ContentResolver cr) {
        super(cr);
    }
}
