package unnamed;

import android.content.Context;
import android.provider.Settings;

/** The id the server knows this device by (ANDROID_ID, "" when the system has none). */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
