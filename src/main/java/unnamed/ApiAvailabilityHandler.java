/*
 * Handler that, on message 1, checks service availability against the required version and posts
 * an error notification for certain status codes. Any other message is only logged.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

public final class ApiAvailabilityHandler extends StubConfig {
    public final AvailabilityChecker availability;
    public final Context appContext;

    public ApiAvailabilityHandler(AvailabilityChecker availability, Context context) {
        // Runs on the creating thread's looper when that thread has one, and otherwise on the main
        // looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), (byte) 4);
        this.availability = availability;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            LogUtils.logWithCode(what, "Don't know how to handle this message: ", "GoogleApiAvailability");
            return;
        }
        int requiredVersion = ServiceVersion.REQUIRED;
        AvailabilityChecker availability = this.availability;
        Context context = this.appContext;
        int status = availability.checkAvailability(context, requiredVersion);
        int baseCode = ResultCodes.BASE_CODE;
        // Only statuses 1, 2, 3 and 9 lead to a notification; any other result produces nothing.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            PendingIntent pendingIntent = null;
            Intent errorIntent = availability.getErrorIntent(context, status, "n");
            // When no error intent is returned, the notification is still shown, with a null
            // PendingIntent.
            if (errorIntent != null) {
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                pendingIntent = PendingIntent.getActivity(context, 0, errorIntent, 201326592);
            }
            availability.showNotification(context, status, pendingIntent);
        }
    }
}
