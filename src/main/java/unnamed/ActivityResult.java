/*
 * Immutable record that pairs a request code with a tag string and the pending callback to run
 * once that request's result arrives.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResult {
    public ActivityResult(int requestCode, Intent intent, String callbackClassName, PendingCallback callback) {
        this.requestCode = requestCode;
        this.tag = callbackClassName;
        this.callback = callback;
    }
    public final int requestCode;
    public final String tag;
    public final PendingCallback callback;
}
