/*
 * Click handler for an icon color dialog. It reads three seek bars, turns their positions into
 * hue, saturation and brightness values, recolors the activity's icon from its unmodified source
 * bitmap, shows the result and closes the dialog. The type byte decides which activity class the
 * stored BaseActivity is cast to, so it must match the real activity or the cast fails.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.CustomCreateAppActivity;
import com.daldato.cloneapp.PlugAppEditActivity;

public final class BitmapAdjustClickListener implements View.OnClickListener
{
    public final BaseActivity activity;
    public final SeekBar hueBar;
    public final SeekBar saturationBar;
    public final SeekBar brightnessBar;
    public final StyledDialog dialog;
    /**
     * 0 selects CustomCreateAppActivity; any other value selects PlugAppEditActivity.
     */
    public final byte type;
    
    public BitmapAdjustClickListener(final BaseActivity activity, final SeekBar hueBar, final SeekBar saturationBar, final SeekBar brightnessBar, final StyledDialog dialog, final byte type) {
        this.type = type;
        this.activity = activity;
        this.hueBar = hueBar;
        this.saturationBar = saturationBar;
        this.brightnessBar = brightnessBar;
        this.dialog = dialog;
    }
    
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                // The bars are centered by the subtractions: hue progress 200 gives +20,
                // saturation progress 150 gives a factor of 1.5 and progress 0 a factor of 0, and
                // brightness progress 80 gives -0.2.
                final int hue = this.hueBar.getProgress() - 180;
                final int saturation = this.saturationBar.getProgress() - 100;
                final int brightness = this.brightnessBar.getProgress() - 100;
                final CustomCreateAppActivity customCreateAppActivity = (CustomCreateAppActivity)this.activity;
                // Starts from cachedBitmap rather than the current iconBitmap, so a second
                // adjustment replaces the first instead of stacking on it.
                customCreateAppActivity.iconBitmap = CustomCreateAppActivity.adjustBitmap(customCreateAppActivity.cachedBitmap, hue, saturation / 100.0f + 1.0f, brightness / 100.0f);
                customCreateAppActivity.binding.iconView.setImageBitmap(customCreateAppActivity.iconBitmap);
                this.dialog.dismiss();
                return;
            }
            default: {
                final int hue = this.hueBar.getProgress() - 180;
                final int saturation = this.saturationBar.getProgress() - 100;
                final int brightness = this.brightnessBar.getProgress() - 100;
                final PlugAppEditActivity plugAppEditActivity = (PlugAppEditActivity)this.activity;
                plugAppEditActivity.iconBitmap = PlugAppEditActivity.adjustColor(plugAppEditActivity.sourceBitmap, hue, saturation / 100.0f + 1.0f, brightness / 100.0f);
                plugAppEditActivity.binding.iconView.setImageBitmap(plugAppEditActivity.iconBitmap);
                this.dialog.dismiss();
                return;
            }
        }
    }
}
