/*
 * One switch listener class serves two switches, and the mode byte set by the constructor chooses
 * which. In mode 0 the checked state is stored in preferences, and a tip dialog is shown first
 * when the switch is turned off while the stored value is still 1. In mode 1 video URL detection
 * is turned on or off on the shared detector and saved under "Detect_ON". The detection indicator
 * in the download activity's browser fragment is then shown or hidden, but only when that fragment
 * exists and is active.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

public final class DetectSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The one-argument constructor sets 0 and the two-argument constructor sets 1; any value other
     * than 0 takes the detection branch.
     */
    public final byte mode;
    public final Activity activity;

    public DetectSwitchListener(Activity activity) {
        mode = 0;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte currentMode = this.mode;
        Activity activity = this.activity;
        switch (currentMode) {
            case 0:
                if (!isChecked) {
                    // The tip appears only once, because the stored value defaults to 1 and is set
                    // to 0 right here; the write after the if also stores 0 for an unchecked
                    // switch.
                    if (Prefs.getInt("", 1) == 1) {
                        Prefs.putInt(0, "");
                        StyledDialog styledDialog = new StyledDialog(activity, R.style.DialogNoAnimation);
                        // Feature 1 is Window.FEATURE_NO_TITLE; it is requested before
                        // setContentView, which is the order Android requires.
                        styledDialog.requestWindowFeature(1);
                        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_dnt_tip, null, false);

                        styledDialog.setContentView(inflate);
                        View findViewById = inflate.findViewById(R.id.tv_btn_ok);

                        findViewById.setOnClickListener(new DialogDismissListener(styledDialog, (byte) 2));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        Window window = styledDialog.getWindow();

                        // 17 is Gravity.CENTER.
                        window.setGravity(17);
                        styledDialog.setCancelable(true);
                        layoutParams.copyFrom(window.getAttributes());

                        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the full
                        // width and is only as tall as its content.
                        layoutParams.width = -1;
                        layoutParams.height = -2;
                        layoutParams.dimAmount = 0.6f;

                        styledDialog.show();

                        // The copied window attributes, with width, height and dim amount
                        // overridden, are applied after show().
                        window.setAttributes(layoutParams);
                    }
                }
                // This runs whether or not a dialog was shown, so the preference always ends up
                // matching the switch.
                Prefs.putInt(isChecked ? 1 : 0, "");
                return;
            default:
                VideoUrlDetector.INSTANCE.detectEnabled = isChecked;
                Prefs.putInt(isChecked ? 1 : 0, "Detect_ON");
                // The cast needs the activity to be a DownloadVideoActivity, which only the second
                // constructor guarantees.
                BrowserFragment webFragment = ((DownloadVideoActivity) activity).webFragment;
                if (webFragment != null) {
                    if (webFragment.isActive()) {
                        BrowserBinding browserBinding = ((DownloadVideoActivity) activity).webFragment.binding;
                        if (isChecked) {
                            // 0 is View.VISIBLE and 8 is View.GONE.
                            browserBinding.detectIndicator.setVisibility(0);
                        } else {
                            browserBinding.detectIndicator.setVisibility(8);
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * The activity parameter is ignored, and the download activity is stored in its place.
     */
    public DetectSwitchListener(DownloadVideoActivity downloadActivity, Activity activity) {
        mode = 1;
        this.activity = downloadActivity;
    }
}
