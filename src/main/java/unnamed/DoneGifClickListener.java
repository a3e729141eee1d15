/*
 * Click handler for a finished GIF. Kind 1 starts a new thread that runs ActionRunnable2 with kind
 * 2 on the file. Any other kind opens the activity's preview: it shows the file name and the
 * animated GIF, swaps the top bar for the detail panel, and hides the system bars.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.daldato.cloneapp.videotools.GifMakeActivity;

import java.io.File;

/**
 * A finished GIF's row: 0 (the row) opens it full screen, 1 (the menu button) saves it to the
 * gallery.
 */
public final class DoneGifClickListener implements View.OnClickListener {
    public final GifMakeActivity activity;
    public final File file;
    public final byte kind;

    public DoneGifClickListener(GifMakeActivity activity, File file, byte kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only kind 1 takes this branch, so every other kind, not just 0, falls through to the
        // preview.
        if (kind == 1) {
            new Thread(new ActionRunnable2(activity, file, (byte) 2)).start();
            return;
        }
        ActivityGifMakeBinding binding = activity.binding;
        // The activity is marked as showing the preview before its views are switched.
        activity.previewShowing = true;
        binding.tvDetailName.setText(file.getName());
        Glide.with(activity).asGif().load(file).into(binding.photoView);
        binding.llViewDetailTop.setVisibility(View.GONE);
        binding.llViewDetail.setVisibility(View.VISIBLE);
        SystemBarsHelper.hideSystemBars(binding.rootLayout, activity);
    }
}
