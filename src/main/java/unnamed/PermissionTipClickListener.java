/*
 * Handles the buttons of the main screen's permission tip dialog. Type 0 opens this app's system
 * settings page, and any other type only closes the dialog. Both paths first check the ImageView's
 * tag: when it is "Selected", they write 0 to the SHORTCUT_PERMISSION_TIP preference. Both then
 * dismiss activity.permissionDialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.daldato.cloneapp.MainActivity;

public final class PermissionTipClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final ImageView view;
    public final byte type;

    public PermissionTipClickListener(MainActivity mainActivity, ImageView imageView, byte type)
    {
        this.type = type;
        this.activity = mainActivity;
        this.view = imageView;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
                ImageView imageView = this.view;
                if ("Selected".equals(imageView.getTag())) {
                    Prefs.saveInt(0, "SHORTCUT_PERMISSION_TIP");
                }
                Context applicationContext = this.activity.getApplicationContext();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri fromParts = Uri.fromParts("package", applicationContext.getPackageName(), null);
                intent.setData(fromParts);
                // Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the launch
                // uses the application context. A failed launch is only logged, and the dialog
                // still closes.
                intent.addFlags(268435456);
                try {
                    applicationContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.permissionDialog.dismiss();
                return;

            default:
                ImageView imageView2 = this.view;
                if ("Selected".equals(imageView2.getTag())) {
                    Prefs.saveInt(0, "SHORTCUT_PERMISSION_TIP");
                }
                this.activity.permissionDialog.dismiss();
                return;
        }
    }
}
