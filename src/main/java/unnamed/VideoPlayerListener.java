/*
 * Connects player callbacks to VideoPlayerActivity: it posts or removes the activity's progress
 * runnable as playback starts or stops, rewinds and pauses when playback ends, switches the play
 * button once ready, and on a rendered frame shows the control bars while autoPlay is set and
 * refreshes the position text.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

public final class VideoPlayerListener extends PlayerListener {
   public final VideoPlayerActivity activity;
 
   public VideoPlayerListener(VideoPlayerActivity activity) {
      this.activity = activity;
   }
 
   @Override
   public final void onIsPlayingChanged(boolean isPlaying) {
      VideoPlayerActivity activity = this.activity;
      Handler handler = activity.handler;
      if (isPlaying) {
         handler.post(activity.progressRunnable);
         return;
      }
      // Removing pending posts stops progress updates while playback is paused or stopped.
      handler.removeCallbacks(activity.progressRunnable);
   }
 
   @Override
   public final void onPlayerStateChanged(boolean playWhenReady, int state) {
      VideoPlayerActivity activity = this.activity;
      // 4: playback ended
      if (state == 4) {
         int classState = VideoPlayerActivity.DEFAULT_STATE;
         activity.binding.sbTime.setProgress(0);
         activity.binding
            .tvPosition
            .setText(ViewFinder.formatTime(0.0));
         // Seeking to zero and clearing playWhenReady leaves the video rewound and paused, so
         // pressing play replays it from the start.
         activity.player.seekTo(0L);
         activity.player.setPlayWhenReady(false);
         activity.updatePlayButton(true);
         return;
      }
      // 3: ready
      if (state == 3) {
         int classState = VideoPlayerActivity.DEFAULT_STATE;
         activity.updatePlayButton(false);
      }
   }
 
   @Override
   public final void onRenderedFirstFrame() {
      VideoPlayerActivity activity = this.activity;
      // autoPlay is cleared here, so later frames no longer reveal the control bars.
      if (activity.autoPlay) {
         activity.autoPlay = false;
         activity.binding.llControlHead.setVisibility(View.VISIBLE);
         activity.binding.llControlBottom.setVisibility(View.VISIBLE);
      }
 
      // The position is divided by 1000 before formatting, so a position of 1500 becomes 1.5.
      activity.binding
         .tvPosition
         .setText(ViewFinder.formatTime(activity.player.getCurrentPosition() / 1000.0F));
   }
}
