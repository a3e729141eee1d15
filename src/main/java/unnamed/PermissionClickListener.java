package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.daldato.cloneapp.AppLockActivity;

/**
 * The two buttons of the app-lock permission tip: 0 opens usage access (result 2020), 1 opens
 * "display over other apps" for this app (result 2021). AppLockActivity re-checks on return.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final AppLockActivity activity;
    public final byte kind;

    public PermissionClickListener(AppLockActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        try {
            if (kind == 0) {
                activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 2020);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())), 2021);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
