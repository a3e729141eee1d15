/*
 * Builds the dialog in code: a vertical column holds a preview of the source bitmap, three seek
 * bars and an OK button, inside a StyledDialog with no title. The bars themselves go to
 * BitmapAdjustClickListener, so it reads their positions when OK is tapped, not when the dialog is
 * built.
 */
package unnamed;

import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

/**
 * The "change colour" choice of the icon dialogs: hue (0..360, middle 180), saturation and
 * brightness (0..200, middle 100) bars over a preview, and OK, which BitmapAdjustClickListener
 * applies (type 0 the create screen, 1 the edit screen).
 */
public final class ColorAdjustDialog {
    private ColorAdjustDialog() {
    }

    public static void show(BaseActivity activity, android.graphics.Bitmap source, byte type) {
        // Without a bitmap there is nothing to preview or adjust, so no dialog is built or shown.
        if (source == null) {
            return;
        }
        StyledDialog dialog = new StyledDialog(activity, R.style.DialogNoAnimation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels; e.g. at density 2 it is 32 px, used as padding on all sides and, times
        // four, as the 128 px square of the preview.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        ImageView preview = new ImageView(activity);
        preview.setImageBitmap(source);
        content.addView(preview, new LinearLayout.LayoutParams(pad * 4, pad * 4));
        // Added in this order below the preview, so the column shows hue, then saturation, then
        // brightness.
        SeekBar hue = bar(activity, content, 360, 180);
        SeekBar saturation = bar(activity, content, 200, 100);
        SeekBar brightness = bar(activity, content, 200, 100);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new BitmapAdjustClickListener(activity, hue, saturation, brightness, dialog, type));
        content.addView(ok);
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Adds a full-width seek bar ranging from 0 to max, set at progress, to parent and returns it.
     */
    private static SeekBar bar(BaseActivity activity, LinearLayout parent, int max, int progress) {
        SeekBar bar = new SeekBar(activity);
        bar.setMax(max);
        bar.setProgress(progress);
        parent.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }
}
