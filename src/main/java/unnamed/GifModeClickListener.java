/*
 * Handles tapping one option in a bottom dialog. It stores the value as the activity's target size
 * when isStart is true and as its target frame rate otherwise, then recomputes the estimated size,
 * adjusts the range bar's snapping, refreshes the summary and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.daldato.cloneapp.videotools.GifModeActivity;

public final class GifModeClickListener implements View.OnClickListener {
    public final GifModeActivity activity;
    public final BottomDialog dialog;
    public final boolean isStart;
    public final int value;

    public GifModeClickListener(GifModeActivity activity, boolean isStart, int value, BottomDialog dialog) {
        super();
        this.activity = activity;
        this.isStart = isStart;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex = GifModeActivity.DEFAULT_INDEX;

        if(this.isStart) {
            this.activity.targetSize = this.value;
        }
        else {
            this.activity.targetFps = this.value;
        }

        // The estimate uses both stored targets together with the media's width and height, so it
        // is recomputed after either target changes.
        this.activity.estimatedSize = GifSizeHelper.evenDimension(this.activity.targetSize, this.activity.mediaInfo.width, this.activity.mediaInfo.height);
        // The snap step is one frame in whole milliseconds: 10 fps gives 100 ms, and 3 fps gives
        // 333 ms. Math.max turns a frame rate of 0 or below into 1, giving 1000 ms and avoiding
        // division by zero.
        this.activity.binding.rangeBar.setSnapMs(1000L / Math.max(1, this.activity.targetFps));
        this.activity.updateSummaryUi();
        this.dialog.dismiss();
    }
}
