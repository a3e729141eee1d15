/*
 * Relays player, cue, surface-size and click events to one PlayerView, calling into its refresh
 * methods under the conditions each event needs. It also keeps lastPeriodUid across timeline
 * changes, using one reusable Period as scratch, so it can tell whether the item whose tracks were
 * last seen is still the current one.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

public final class PlayerViewListener implements PlayerEvents, View.OnClickListener, CueEvents, SurfaceEvents {
    public final PlayerView playerView;
    public final Period period;
    public Object lastPeriodUid;

    public PlayerViewListener(final PlayerView playerView) {
        this.playerView = playerView;
        this.period = new Period();
    }

    @Override
    public final void onVideoSizeChanged(final PairWithRatio pairWithRatio) {
        // Sizes equal to PairWithRatio.DEFAULT are ignored, as are changes with no player or while
        // the playback state is 1.
        if (!pairWithRatio.equals(PairWithRatio.DEFAULT)) {
            final PlayerView playerView = this.playerView;
            final Player player = playerView.s;
            if (player != null && ((PlaybackController) player).getPlaybackState() != 1) {
                playerView.j();
            }
        }
    }

    @Override
    public final void onPlaybackStateChanged(final int n) {
        int ignored = PlayerView.G;
        this.playerView.k();
        final PlayerView playerView = this.playerView;
        playerView.m();
        // The controls are only touched when c() and D both hold; otherwise e(false) runs, and
        // onPlayWhenReadyChanged applies the same rule.
        if (playerView.c() && playerView.D) {
            final PlayerControlView l = playerView.l;
            if (l != null) {
                l.f();
            }
            return;
        }
        playerView.e(false);
    }

    @Override
    public final void onPositionDiscontinuity(final int n, final PositionInfo positionInfo, final PositionInfo positionInfo2) {
        int ignored = PlayerView.G;
        final PlayerView playerView = this.playerView;
        // Unlike the state callbacks, a discontinuity never falls back to e(false).
        if (playerView.c() && playerView.D) {
            final PlayerControlView l = playerView.l;
            if (l != null) {
                l.f();
            }
        }
    }

    @Override
    public final void onSurfaceSizeChanged(final int n, final int n2) {
        final PlayerView playerView = this.playerView;
        // Only runs on API level 34 exactly, for a SurfaceView with F set; the work is posted to
        // handler o instead of running inside the callback, and getClass() throws early if f is
        // null.
        if (Build.VERSION.SDK_INT == 34) {
            final View d = playerView.d;
            if (d instanceof SurfaceView && playerView.F) {
                final SurfaceHelper f = playerView.f;
                f.getClass();
                final Handler handler = playerView.o;
                SurfaceView surfaceView = (SurfaceView) d;
                final ScrollToEndTask task = new ScrollToEndTask(playerView, (byte)2);
                handler.post(new SurfaceTask(f, surfaceView, task, (byte)27));
            }
        }
    }

    @Override
    public final void onClick(final View view) {
        int ignored = PlayerView.G;
        this.playerView.i();
    }

    @Override
    public final void onRenderedFirstFrame() {
        final PlayerView playerView = this.playerView;
        final View c = playerView.c;
        if (c != null) {
            // 4 is View.INVISIBLE, so the view keeps its layout space; the ImageView is also
            // hidden when a() holds, otherwise b() runs.
            c.setVisibility(4);
            if (playerView.a()) {
                final ImageView g = playerView.g;
                if (g != null) {
                    g.setVisibility(4);
                    return;
                }
            } else {
                playerView.b();
            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(final int n, final boolean b) {
        int ignored = PlayerView.G;
        final PlayerView playerView = this.playerView;
        playerView.k();
        if (playerView.c() && playerView.D) {
            final PlayerControlView l = playerView.l;
            if (l != null) {
                l.f();
            }
            return;
        }
        playerView.e(false);
    }

    @Override
    public final void onCues(final CueGroup cueGroup) {
        final PlayerView playerView = this.playerView;
        final SubtitleView i = playerView.i;
        if (i != null) {
            // Without a SubtitleView the cues are simply dropped.
            i.setCues(cueGroup.cues);
        }
    }

    @Override
    public final void onTimelineChanged(final TimelineChange timelineChange) {
        final PlayerView playerView = this.playerView;
        final Player player = playerView.s;
        // getClass() forces a NullPointerException when no player is set, so a timeline change
        // needs an attached player.
        player.getClass();
        final PlaybackController controller = (PlaybackController)player;
        Timeline currentTimeline;
        if (controller.isCommandAvailable(17)) {
            currentTimeline = controller.getCurrentTimeline();
        } else {
            // Without command 17 the timeline is treated as empty, which clears lastPeriodUid.
            currentTimeline = Timeline.EMPTY;
        }
        if (currentTimeline.isEmpty()) {
            this.lastPeriodUid = null;
        } else {
            final boolean commandAvailable = controller.isCommandAvailable(30);
            // With command 30 and a non-empty track list, the uid of the current period is
            // recorded for later timeline changes.
            if (commandAvailable && !controller.getCurrentTracks().groups.isEmpty()) {
                this.lastPeriodUid = currentTimeline
                        .getPeriod(controller.getCurrentPeriodIndex(), this.period, true).uid;
            } else {
                final Object lastPeriodUid = this.lastPeriodUid;
                if (lastPeriodUid != null) {
                    final int indexOfPeriod = currentTimeline.getIndexOfPeriod(lastPeriodUid);
                    if (indexOfPeriod != -1) {
                        // Example: if the stored uid now sits at period 3 of window 2 and the
                        // current item index is 2, the method returns early; if the current item
                        // were 1, the uid is cleared and n(false) runs.
                        final int windowIndex = currentTimeline.getPeriod(indexOfPeriod, this.period, false).windowIndex;
                        // Tracks of the current item are already shown
                        if (controller.getCurrentMediaItemIndex() == windowIndex) {
                            return;
                        }
                    }
                    this.lastPeriodUid = null;
                }
            }
        }
        playerView.n(false);
    }
}
