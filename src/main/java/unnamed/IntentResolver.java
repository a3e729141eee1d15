/*
 * Reports whether any activity can handle an intent by asking the stored context's package manager
 * for matching activities.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentResolver {
    public static final IntentResolver INSTANCE = new IntentResolver();
    public Context context;

    public boolean canResolveIntent(Intent intent) {
        AppConstants.checkNotNull(intent, "Intent can not be null");
        // context starts null in INSTANCE and must be set before this call.
        return !this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
