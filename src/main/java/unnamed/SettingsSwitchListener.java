/*
 * Handles a switch toggle in UserActivity, with the byte given at construction choosing which
 * setting the toggle drives. Type 0 passes the new state to a remote debug-mode call and then
 * queues a UI task. Type 1 stores an accessibility flag and broadcasts DESKTOP_UPDATE. Any other
 * type turns the floating window on or off. Turning it on depends first on AppConfig.isNewUser and
 * then on overlay permission.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.UserActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final UserActivity activity;
    /**
     * Value 0 selects debug mode and 1 selects the desktop accessibility flag; any other value
     * selects the floating window.
     */
    public final byte type;

    public SettingsSwitchListener(UserActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean enabled) {
        UserActivity act = activity;
        switch (type) {
            case 0:
                ServiceConnector chaosManager = PluginManagerClient.getInstance();
                // The result is discarded, so this call only throws NullPointerException, outside
                // the try block, if getInstance returned null.
                chaosManager.getClass();
                // A failure of the cast or the remote call is swallowed, so the UI task below is
                // still queued.
                try {
                    ((IChaosManager) chaosManager.getService()).setDebugMode(enabled);
                } catch (Exception e) { }
                act.runOnUiThread(new ActivityUiTask(act, (byte) 1));
                break;
            case 1:
                // Stores 1 for on and 0 for off.
                Prefs.putInt(enabled ? 1 : 0, "DESK_Accessibility");
                act.sendBroadcast(new Intent("DESKTOP_UPDATE"));
                break;
            default:
                if (enabled) {
                    // When isNewUser is false, the switch is reset to off and the upgrade dialog
                    // is shown instead of enabling the feature.
                    if (!AppConfig.INSTANCE.isNewUser) {
                        act.binding.floatSwitch.setChecked(false);
                        AppUiHelper.showVipUpgradeDialog(act, FeatureKey.BUBBLE_MODE, null);
                    } else if (Settings.canDrawOverlays(act)) {
                        Prefs.putInt(1, "IS_OPEN_FLOAT");
                        SystemFloatWindow.getInstance().show();
                    } else {
                        act.binding.floatSwitch.setChecked(false);
                        SystemFloatWindow.getInstance().hideLogo();
                        try {
                            StyledDialog dialog = new StyledDialog(act, R.style.DialogNoAnimation);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View inflate = LayoutInflater.from(act).inflate(R.layout.dialog_overlay_permission, null, false);
                            inflate.findViewById(R.id.tv_btn_cancel).setOnClickListener(new CancelClickListener(dialog, (byte) 2));
                            inflate.findViewById(R.id.tv_btn_ok).setOnClickListener(new ApkUploadClickListener(act, dialog, (byte) 12));
                            dialog.setContentView(inflate);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.CENTER);
                            dialog.setCancelable(true);
                            // This copies the current attributes first, so only width, height and
                            // dim change.
                            layoutParams.copyFrom(window.getAttributes());
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            layoutParams.dimAmount = 0.5f;
                            dialog.show();
                            // The attributes are written back after show(), so the width, height
                            // and dim set above replace those of the shown window.
                            window.setAttributes(layoutParams);
                        } catch (Exception e) {
                            // If building or showing the dialog throws, the system
                            // overlay-permission screen for this package is opened instead. Its
                            // result comes back to the activity under request code 2001.
                            Intent overlayIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            overlayIntent.setData(Uri.parse("package:" + act.getPackageName()));
                            act.startActivityForResult(overlayIntent, 2001);
                        }
                    }
                } else {
                    // Turning the switch off stores 0 under the same IS_OPEN_FLOAT key that the
                    // enable path sets to 1.
                    Prefs.putInt(0, "IS_OPEN_FLOAT");
                    SystemFloatWindow.getInstance().hideLogo();
                }
                break;
        }
    }
}
