package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks and requests (0 = granted, as PackageManager.PERMISSION_GRANTED). */
public final class PermissionCompat {
    /** The "saving" popup shown while a GIF is written; dismissed when it ends. */
    public static android.widget.PopupWindow loadingPopup;

    /** The encoder of a type no encoder is registered for: it refuses with EncodingException. */
    public static final ObjectEncoder DEFAULT_ENCODER = (value, context) -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };

    private PermissionCompat() {}

    public static int checkSelfPermission(Context ctx, String permission) {
        if (ctx == null || permission == null) return PackageManager.PERMISSION_DENIED;
        return ContextCompat.checkSelfPermission(ctx, permission);
    }

    public static int check(Context ctx, String permission) {
        return checkSelfPermission(ctx, permission);
    }

    public static boolean checkPermission(Context ctx, String permission) {
        return checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
