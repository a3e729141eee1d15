package unnamed;

import android.view.View;

import com.daldato.cloneapp.videotools.GifModeActivity;

/** A row of the GIF speed dialog: the chosen speed is applied to the preview player and the summary. */
public final class SpeedOptionClickListener implements View.OnClickListener {
    public final GifModeActivity activity;
    public final float speed;
    public final BottomDialog dialog;

    public SpeedOptionClickListener(GifModeActivity activity, float speed, BottomDialog dialog) {
        this.activity = activity;
        this.speed = speed;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.playbackSpeed = speed;
        PlaybackController player = activity.player;
        if (player != null) {
            // Keeps the player's current pitch so only the speed changes.
            player.setPlaybackParameters(new PlaybackParameters(speed, player.getPlaybackParameters().pitch));
        }
        activity.updateSummaryUi();
        dialog.dismiss();
    }
}
